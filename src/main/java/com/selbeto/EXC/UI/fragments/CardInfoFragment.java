/*
 * Collects the identity-card part of a registration form and passes it on. The user picks a card
 * type, types the number and issue place, and sets the issue and expiry dates through date
 * dialogs. Front and back images come from the camera or gallery through a context menu and
 * ImagePicker, and the results return through onActivityResult keyed by pendingImageIndex. On the
 * next button, once validateInputs reports no problem, the fields and both images as Base64 JPEG
 * go into cardData. That same map is then handed to a new CredentialsFragment through the host's
 * NavigationListener, which the host activity must implement or attaching fails.
 */
package com.selbeto.EXC.UI.fragments;

import static android.app.Activity.RESULT_OK;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.selbeto.EXC.Utilities.AppUtils;
import com.selbeto.EXC.naser_alarwy.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class CardInfoFragment extends Fragment {
    /**
     * Front and back images decoded in onActivityResult for request codes 0 and 1. Both must be
     * non-null before the next button will encode them.
     */
    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    /**
     * Host activity cast in onAttach and cleared in onDetach, so navigation only works while the
     * fragment is attached.
     */
    private NavigationListener navigationListener;
    Button pickFrontButton;
    Button pickBackButton;
    SearchableSpinner cardTypeSpinner;

    EditText cardNumberField;//et_cardNumber
    EditText cardSourceField;//et_cardsource
    TextView cardDateField;//et_carddate
    TextView cardExpireDateField;//et_cardexpiredate

    ImageView frontImageView;
    ImageView backImageView;

    /**
     * Which image the next pick fills: 0 is front, 1 is back. The image buttons set it, and it is
     * used as the ImagePicker request code so onActivityResult can tell the two apart by
     * requestCode.
     */
    int pendingImageIndex = 0;

    /**
     * Shared with the next step: the upload handler adds the card keys and both images, then hands
     * this same map to CredentialsFragment.
     */
    HashMap<String, String> cardData = new HashMap<>();
    /**
     * Menu item ids. onContextItemSelected switches on the literals 0 and 1, so these must stay 0
     * for camera and 1 for gallery.
     */
    private int cameraItemId = 0;
    private int galleryItemId = 1;

    public CardInfoFragment() {
    }

    /**
     * The map to fill. A fragment made with the no-argument constructor, as the system recreates
     * it, fills a new one: this step is the first to write into it.
     */
    public CardInfoFragment(HashMap<String, String> cardData) {
        this.cardData = cardData;
    }

    /**
     * Builds, without showing, a dialog that opens on today and writes the chosen date into t as
     * yyyy-MM-dd. Calendar and DatePicker both count months from 0, so monthOfYear passes straight
     * to set: monthOfYear 2 with day 5 prints as -03-05. Locale.US keeps the output digits ASCII
     * whatever the device language.
     */
    private DatePickerDialog showDatePicker(TextView t) {
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        return new DatePickerDialog(requireActivity(), new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                t.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Returns true when something is wrong, so callers proceed on false. Checks run in order and
     * stop at the first failure, marking that field or showing a message: card type, number, issue
     * place, issue date, expiry date, then both images. A date field fails while its text still
     * contains the word checked here; a date set through showDatePicker holds only digits and
     * dashes, so it passes.
     */
    private boolean validateInputs() {
        // A position below 0 means the spinner has no selection.
        if (cardTypeSpinner.getSelectedItemPosition() < 0) {
            Toast.makeText(requireActivity(), "قم باختيار نوع البطاقة", Toast.LENGTH_LONG).show();
            return true;
        } else if (AppUtils.isEmpty(cardNumberField)) {
            cardNumberField.requestFocus();
            cardNumberField.setError("الرجاء ادخال رقم البطاقة");
            cardNumberField.requestFocus();
            return true;
        } else if (AppUtils.isEmpty(cardSourceField)) {
            cardSourceField.requestFocus();
            cardSourceField.setError("الرجاء ادخال مكان الاصدار");
            cardSourceField.requestFocus();
            return true;

        } else if (cardDateField.getText().toString().contains("تاريخ")) {
            cardDateField.requestFocus();
            cardDateField.setError("الرجاء ادخال تاريخ الاصدار");
            cardDateField.requestFocus();
            return true;
        } else if (cardExpireDateField.getText().toString().contains("تاريخ")) {
            cardExpireDateField.requestFocus();
            cardExpireDateField.setError("الرجاء ادخال تاريخ الانتهاء");
            cardExpireDateField.requestFocus();
            return true;
        } else if (frontBitmap == null || backBitmap == null) {
            AppUtils.showMessage(requireActivity(), "الرجاء اختيار صور البطاقة الامامية والخلفية");
            return true;
        }

        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        navigationListener = null;
    }

    /**
     * The host activity must implement this. navigateTo receives the next fragment and a step
     * index; the upload handler passes 3 for the credentials step.
     */
    public interface NavigationListener {
        public void navigateTo(Fragment fragment, int index);
    }

    /**
     * Encodes at JPEG quality 50 into memory and returns the bytes; bitmap must not be null. The
     * upload handler Base64-encodes the result.
     */
    public byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        return stream.toByteArray();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            Log.d("SR_TEST", "onActivityResult  :   requestCode " + requestCode);
            if (requestCode == 0) {
                Log.d("SR_TEST", "onActivityResult: requestCode " + requestCode);
                try {
                    frontBitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), selectedImage);
                    frontImageView.setImageURI(selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 1) {
                Log.d("SR_TEST", "onActivityResult: requestCode " + requestCode);
                try {
                    backBitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), selectedImage);
                    backImageView.setImageURI(selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle(" طريقة جلب الصورة");
        menu.add(Menu.NONE, cameraItemId, 0, "الكاميرا");
        menu.add(Menu.NONE, galleryItemId, 0, "المعرض");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NavigationListener) {
            navigationListener = (NavigationListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case 0:
                ImagePicker.Builder takePhotoBuilder = ImagePicker.with(CardInfoFragment.this);
                takePhotoBuilder.saveDir(requireActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM));
                takePhotoBuilder.cameraOnly();
                takePhotoBuilder.start(pendingImageIndex);

                break;
            case 1:
                ImagePicker.Builder pickStorageBuilder = ImagePicker.with(CardInfoFragment.this);
                pickStorageBuilder.saveDir(requireActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM));
                pickStorageBuilder.galleryOnly();
                pickStorageBuilder.start(pendingImageIndex);
                break;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_register_second, container, false);
        View uploadButton = rootView.findViewById(R.id.btnNext);

        // Next button: on valid input it writes the card fields and the front and back images, as
        // img1 and img2, into cardData. It then asks the host to show CredentialsFragment with the
        // same map as step 3.
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateInputs()) {
                    // validateInputs has just confirmed both bitmaps are non-null, which
                    // compressBitmap needs.
                    String frontimg = Base64.encodeToString(compressBitmap(frontBitmap), Base64.DEFAULT);
                    String backimg = Base64.encodeToString(compressBitmap(backBitmap), Base64.DEFAULT);
                    cardData.put("CardSource", cardSourceField.getText().toString());
                    cardData.put("CardDate", cardDateField.getText().toString());
                    cardData.put("CardNumber", cardNumberField.getText().toString());
                    // A selected item exists here because validateInputs rejected a negative
                    // position.
                    cardData.put("CardType", cardTypeSpinner.getSelectedItem().toString());
                    cardData.put("CardExpireDate", cardExpireDateField.getText().toString());
                    cardData.put("img1", frontimg);
                    cardData.put("img2", backimg);

                    navigationListener.navigateTo(new CredentialsFragment(cardData), 3);
                }

            }
        });
        frontImageView = rootView.findViewById(R.id.imageView1);
        backImageView = rootView.findViewById(R.id.imageView2);
        cardDateField = rootView.findViewById(R.id.et_carddate);
        cardExpireDateField = rootView.findViewById(R.id.et_cardexpiredate);
        cardTypeSpinner = rootView.findViewById(R.id.spnCardType);
        cardNumberField = rootView.findViewById(R.id.et_cardNumber);
        cardSourceField = rootView.findViewById(R.id.et_cardsource);

        // Card types offered. The chosen item's text, not its position, is stored as CardType.
        ArrayList<String> cardSpinnerItems = new ArrayList<>();
        cardSpinnerItems.add("شخصية");
        cardSpinnerItems.add("عائلية");
        cardSpinnerItems.add("عسكرية");
        cardSpinnerItems.add("وظيفية");
        cardSpinnerItems.add("انتخابية");
        cardSpinnerItems.add("جواز سفر");
        cardSpinnerItems.add("أخرى");
        AppUtils.fillSpinner(requireActivity(), cardTypeSpinner, cardSpinnerItems);

        pickFrontButton = rootView.findViewById(R.id.Button01);
        pickBackButton = rootView.findViewById(R.id.Button02);


        pickFrontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Record the target before opening the menu, because onContextItemSelected reads
                // pendingImageIndex as the request code.
                pendingImageIndex = 0;

                // Registering on each click lets the openContextMenu call below show this
                // fragment's menu for the button.
                registerForContextMenu(v);

                requireActivity().openContextMenu(v);
            }
        });
        pickBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pendingImageIndex = 1;

                registerForContextMenu(v);

                requireActivity().openContextMenu(v);
            }
        });


        // The date fields are TextViews filled only through the picker, so their text is either
        // the layout's initial text or a yyyy-MM-dd date.
        cardDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(cardDateField).show();
            }
        });

        cardExpireDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(cardExpireDateField).show();
            }
        });


        return rootView;
    }


}
