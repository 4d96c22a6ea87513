/*
 * Describes one group member for the editor screens and carries it between them through Parcels.
 * The no-argument constructor and the setters build a member. The Parcel constructor rebuilds one
 * from what writeToParcel wrote, field for field.
 */
package com.telleren.palmcartreasure.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group member as the group editor shows it: a user id and name, whether the member leads the
 * group, and whether it is selected. Parcelable, so members travel in Bundles.
 */
public class Member implements Parcelable {

    private int id;
    private String name;
    private boolean groupLeader;
    private boolean selected;

    /**
     * Used by Android to rebuild members, and arrays of them, from a Parcel.
     */
    public static final Creator<Member> CREATOR = new Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel in) {
            return new Member(in);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

    public Member() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Member(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // Each flag travels as one byte, 1 when true and 0 when false; any nonzero byte reads back
        // as true.
        groupLeader = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: id, name, groupLeader, selected.
        // A field added on one side must be added on the other at the same place.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (groupLeader ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isGroupLeader() {
        return groupLeader;
    }

    public void setGroupLeader(boolean groupLeader) {
        this.groupLeader = groupLeader;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
