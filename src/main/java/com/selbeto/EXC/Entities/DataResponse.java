/*
 * Wraps a reply's DataList of ExchangerData entries; getDataList returns the field itself.
 */
package com.selbeto.EXC.Entities;

import java.util.List;

public class DataResponse {
    public List<ExchangerData> DataList;

    public List<ExchangerData> getDataList() {
        return DataList;
    }
}
