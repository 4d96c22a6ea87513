/*
 * Models a paged list of out-visit tasks for a two-level expandable list. Each OutVisitListBeanX
 * group reports item type 0 and level 0 and holds a lastDays label plus its own list of
 * OutVisitListBean children. Each child reports item type 1. Children are Parcelable:
 * writeToParcel writes the fields one after another, and the Parcel constructor must read them
 * back in exactly that order with matching types. The nested CREATOR hands rebuilding to that
 * constructor.
 */
package com.telleren.palmcartreasure.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class OutVisitModel {

    public boolean nextPage;
    /**
     * Top-level groups; null until assigned, since nothing here creates the list.
     */
    public List<OutVisitListBeanX> outVisitList;


    /**
     * A group node built on the library's AbstractExpandableItem, with children typed as
     * OutVisitListBean. The group's own outVisitList field is separate from whatever sub-item
     * storage the base class keeps.
     */
    public static class OutVisitListBeanX extends AbstractExpandableItem<OutVisitListBeanX.OutVisitListBean> implements MultiItemEntity {

        public String lastDays;
        public List<OutVisitListBean> outVisitList;

        @Override
        public int getItemType() {
            // Item type 0 marks a group row; children return 1, so a multi-type adapter can tell
            // the two apart.
            return 0;
        }

        public static class OutVisitListBean implements MultiItemEntity,Parcelable {

            public String agencyID;
            public String applyCD;
            public String applyID;
            public String avID;
            public String bankType;
            public String caseID;
            public String customerNAME;
            public int    datasource;
            public String distance;
            public String dueAmount;
            public String dueTerms;
            public String fininstNAME;
            public String isCheckPoint;
            public String isDone;
            public String isRead;
            public String isStart;
            public String lastDays;
            public String roleType;
            public double  lat;
            public String licensePlateNO;
            public double  lon;
            public boolean nextPage;
            public String overDueDays;
            public String taskStatus;


            /**
             * Parcelable needs this static CREATOR. createFromParcel delegates to the protected
             * Parcel constructor, and newArray allocates an empty typed array of the requested
             * size.
             */
            public static final Creator<OutVisitListBean> CREATOR = new Creator<OutVisitListBean>() {
                @Override
                public OutVisitListBean createFromParcel(Parcel in) {
                    return new OutVisitListBean(in);
                }

                @Override
                public OutVisitListBean[] newArray(int size) {
                    return new OutVisitListBean[size];
                }
            };

            /**
             * Declaring the Parcel constructor removes Java's implicit default constructor, so a
             * no-arg one must be written out to keep plain construction possible.
             */
            public OutVisitListBean() {
            }

            @Override
            public int getItemType() {
                return 1;
            }
            /**
             * Reads fields in the same sequence and with the same types that writeToParcel uses.
             * Adding, removing or reordering a field on only one side shifts every later value
             * into the wrong field or misreads its bytes.
             */
            protected OutVisitListBean(Parcel in) {
                agencyID = in.readString();
                applyCD = in.readString();
                applyID = in.readString();
                avID = in.readString();
                bankType = in.readString();
                caseID = in.readString();
                customerNAME = in.readString();
                datasource = in.readInt();
                distance = in.readString();
                dueAmount = in.readString();
                dueTerms = in.readString();
                fininstNAME = in.readString();
                isCheckPoint = in.readString();
                isDone = in.readString();
                isRead = in.readString();
                isStart = in.readString();
                lastDays = in.readString();
                roleType = in.readString();
                // lat and lon are doubles placed on either side of the licensePlateNO string.
                // Their position and read type must match the writes exactly.
                lat = in.readDouble();
                licensePlateNO = in.readString();
                lon = in.readDouble();
                // The boolean comes back from a single byte, and any nonzero value gives true.
                nextPage = in.readByte() != 0;
                overDueDays = in.readString();
                taskStatus = in.readString();
            }

            @Override
            public int describeContents() {
                // Returning 0 declares that the parcel carries no special objects such as file
                // descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(agencyID);
                dest.writeString(applyCD);
                dest.writeString(applyID);
                dest.writeString(avID);
                dest.writeString(bankType);
                dest.writeString(caseID);
                dest.writeString(customerNAME);
                dest.writeInt(datasource);
                dest.writeString(distance);
                dest.writeString(dueAmount);
                dest.writeString(dueTerms);
                dest.writeString(fininstNAME);
                dest.writeString(isCheckPoint);
                dest.writeString(isDone);
                dest.writeString(isRead);
                dest.writeString(isStart);
                dest.writeString(lastDays);
                dest.writeString(roleType);
                dest.writeDouble(lat);
                dest.writeString(licensePlateNO);
                dest.writeDouble(lon);
                // Parcel is written here without a boolean method, so nextPage goes out as byte 1
                // or 0. The constructor reads it back with != 0.
                dest.writeByte((byte) (nextPage ? 1 : 0));
                dest.writeString(overDueDays);
                dest.writeString(taskStatus);
            }
        }

        @Override
        public int getLevel() {
            // Level 0 places every group at the top of the expandable hierarchy.
            return 0;
        }
    }
}
