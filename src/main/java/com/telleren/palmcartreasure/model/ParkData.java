/*
 * Holds a parking-address reply made of a code, a message, a Success flag stored as a String, and
 * a DataBean wrapping a list of AddressListBean entries. Each entry carries a name, a total, an
 * end date, latitude and longitude as strings, and a selection flag. Setters for name, end date
 * and total store an empty string whenever NullChecks.isNull reports the input as null, so those
 * getters never return null once set. LAT and LON get no such check.
 */
package com.telleren.palmcartreasure.model;

import com.telleren.palmcartreasure.util.NullChecks;

import java.util.List;

public class ParkData {

    private int Code;
    private DataBean Data;
    private String Msg;
    /**
     * A String here rather than a boolean as in LoginData, so callers compare text instead of
     * testing a flag.
     */
    private String Success;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    public String getSuccess() {
        return Success;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setSuccess(String Success) {
        this.Success = Success;
    }

    public static class DataBean {
        /**
         * Null until setAddressList runs. The getter returns this same list reference, so changes
         * made through it alter the stored list.
         */
        private List<AddressListBean> AddressList;

        public List<AddressListBean> getAddressList() {
            return AddressList;
        }

        public void setAddressList(List<AddressListBean> AddressList) {
            this.AddressList = AddressList;
        }

        public static class AddressListBean {

            private String AddressName;
            private String Total;
            private String EndDate;
            /**
             * Coordinates stay as strings, and any caller that needs numbers must parse them and
             * handle bad or empty text.
             */
            private String LAT;
            private String LON;
            /**
             * A plain boolean that defaults to false. Its accessors are isSelect and setSelect,
             * the setter dropping the "is" prefix.
             */
            private boolean isSelect;

            public String getAddressName() {
                return AddressName;
            }

            public String getEndDate() {
                return EndDate;
            }

            public String getLAT() {
                return LAT;
            }

            public String getLON() {
                return LON;
            }

            public String getTotal() {
                return Total;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setAddressName(String addressName) {
                // Replaces input that NullChecks.isNull flags with an empty string, so text built
                // from the name does not receive null. For example, setAddressName(null) leaves ""
                // stored.
                AddressName = NullChecks.isNull(addressName) ? "" : addressName;
            }

            public void setEndDate(String endDate) {
                EndDate = NullChecks.isNull(endDate) ? "" : endDate;
            }

            public void setLAT(String LAT) {
                // Unlike the name, date and total setters, this stores the value as given, null
                // included.
                this.LAT = LAT;
            }

            public void setLON(String LON) {
                // Also unchecked, so a null LON stays null for any caller that parses it.
                this.LON = LON;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setTotal(String total) {
                // Same rule as the name: a flagged total becomes "" while any other value is
                // stored unchanged.
                Total = NullChecks.isNull(total) ? "" : total;
            }
        }
    }
}
