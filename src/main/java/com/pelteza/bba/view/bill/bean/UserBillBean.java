/*
 * Holds one staff member's data as read by UserBillActivity: portrait path, name, post name,
 * number of followed car owners, id, two flags and a nested profile. Values arrive through the
 * constructor or setters and are returned unchanged by the getters. The activity shows these
 * values and builds its QR code from id. It uses hasPostFollowupStaff to decide whether a confirm
 * dialog comes before binding.
 */
package com.pelteza.bba.view.bill.bean;

public class UserBillBean {

    private String portrait;
    private ProfileInfoClassBean profileInfoClass;
    private String name;
    private String postBaseName;
    /**
     * Not taken by the constructor, so it stays false until setFollowupStatus is called.
     */
    private boolean followupStatus;
    private int followupCarOwnerAmount;
    private int id;
    private boolean hasPostFollowupStaff;


    /**
     * Argument order differs from field order, with the flag first; followupStatus is left at
     * false.
     */
    public UserBillBean(boolean hasPostFollowupStaff,
                        String portrait, ProfileInfoClassBean profileInfoClass,
                        String name, String postBaseName, int followupCarOwnerAmount, int id) {
        this.portrait = portrait;
        this.profileInfoClass = profileInfoClass;
        this.name = name;
        this.postBaseName = postBaseName;
        this.followupCarOwnerAmount = followupCarOwnerAmount;
        this.id = id;
        this.hasPostFollowupStaff = hasPostFollowupStaff;
    }


    public boolean isHasPostFollowupStaff() {
        return hasPostFollowupStaff;
    }

    /**
     * The parameter is named isBind but sets hasPostFollowupStaff, the flag UserBillActivity
     * checks before showing its confirm dialog.
     */
    public void setHasPostFollowupStaff(boolean isBind) {
        this.hasPostFollowupStaff = isBind;
    }

    public boolean isFollowupStatus() {
        return followupStatus;
    }

    public void setFollowupStatus(boolean followupStatus) {
        this.followupStatus = followupStatus;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public ProfileInfoClassBean getProfileInfoClass() {
        return profileInfoClass;
    }

    public void setProfileInfoClass(ProfileInfoClassBean profileInfoClass) {
        this.profileInfoClass = profileInfoClass;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostBaseName() {
        return postBaseName;
    }

    public void setPostBaseName(String postBaseName) {
        this.postBaseName = postBaseName;
    }

    public int getFollowupCarOwnerAmount() {
        return followupCarOwnerAmount;
    }

    public void setFollowupCarOwnerAmount(int followupCarOwnerAmount) {
        this.followupCarOwnerAmount = followupCarOwnerAmount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Motto, skill and work years for the profile texts; when this is null the activity skips
     * those texts and the binding step.
     */
    public static class ProfileInfoClassBean {


        private String motto;
        private String skill;
        private int workYears;

        /**
         * Only workYears is written, e.g. 5 gives {"workYears":5}; motto and skill are left out.
         */
        @Override
        public String toString() {
            return "{" + "\"workYears\":" + workYears + "}";
        }

        public String getMotto() {
            return motto;
        }

        public void setMotto(String motto) {
            this.motto = motto;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public int getWorkYears() {
            return workYears;
        }

        public void setWorkYears(int workYears) {
            this.workYears = workYears;
        }
    }
}
