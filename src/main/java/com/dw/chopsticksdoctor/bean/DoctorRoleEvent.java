/*
 * Carries five Strings across an Android Parcel. writeToParcel writes them in field order, and
 * CREATOR reads them back in that same order through the constructor. The constructor's parameter
 * order (roles, team id, team name, doctor id, doctor name) matches the write order, so adding or
 * reordering a field means changing all three places together.
 */
package com.dw.chopsticksdoctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The team, doctor and roles chosen for a signing, handed back as the "teamdata" extra;
 * role_doctor is the JSON of the chosen SignRole list.
 */
public class DoctorRoleEvent implements Parcelable {
    public String role_doctor;
    public String teamId;
    public String teamName;
    public String doctorId;
    public String doctorName;

    /**
     * The parameter named roles is stored in role_doctor.
     */
    public DoctorRoleEvent(String roles, String teamId, String teamName, String doctorId, String doctorName) {
        this.role_doctor = roles;
        this.teamId = teamId;
        this.teamName = teamName;
        this.doctorId = doctorId;
        this.doctorName = doctorName;
    }

    @Override
    public int describeContents() {
        // A return of 0 says that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(role_doctor);
        dest.writeString(teamId);
        dest.writeString(teamName);
        dest.writeString(doctorId);
        dest.writeString(doctorName);
    }

    public static final Creator<DoctorRoleEvent> CREATOR = new Creator<DoctorRoleEvent>() {
        @Override
        public DoctorRoleEvent createFromParcel(Parcel in) {
            // Java evaluates arguments from left to right, so the five readString calls return the
            // values in the order writeToParcel wrote them.
            return new DoctorRoleEvent(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public DoctorRoleEvent[] newArray(int size) {
            return new DoctorRoleEvent[size];
        }
    };
}
