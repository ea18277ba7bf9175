/*
 * Holds the parsed group answer in three parts: the group with its member list, the member count,
 * and the user's relation record. Every class here has private fields and getters only, so its
 * fields can be set only through reflection. Each object field stays null until set.
 */
package com.pelteza.bba.view.group.bean;

import java.util.List;

/**
 * Answer of circleCarOwner/getCircleGroupSign: the group, its member count and the user's own
 * relation to it (status 0 = not joined).
 */
public class GroupInfoBean {

    private CircleGroupBean circleGroup;
    /**
     * A primitive int, so an absent value reads as 0 rather than null; nothing here ties it to the
     * size of carOwnerList.
     */
    private int carOwnerUserAmount;
    /**
     * Null until set, so callers must check it before reading status or topOrNot.
     */
    private CircleCarOwnerGroupRelevanceBean circleCarOwnerGroupRelevance;

    public CircleGroupBean getCircleGroup() {
        return circleGroup;
    }

    public int getCarOwnerUserAmount() {
        return carOwnerUserAmount;
    }

    public CircleCarOwnerGroupRelevanceBean getCircleCarOwnerGroupRelevance() {
        return circleCarOwnerGroupRelevance;
    }

    public static class CircleGroupBean {

        private int id;
        private String name;
        private String sign;
        private String introduction;
        private String resourceUrl;
        /**
         * May be null as well as empty, so callers need both checks before iterating.
         */
        private List<CarOwnerListBean> carOwnerList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSign() {
            return sign;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public List<CarOwnerListBean> getCarOwnerList() {
            return carOwnerList;
        }

        /**
         * One member of the group.
         */
        public static class CarOwnerListBean {

            private int userId;
            private String userName;
            private String userPostType;
            private String userResourceUrl;

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPostType() {
                return userPostType;
            }

            public String getUserResourceUrl() {
                return userResourceUrl;
            }
        }
    }

    /**
     * The user's relation to the group: status 0 = not joined, 1 = joined, 2 = joined with messages muted; topOrNot = pinned.
     */
    public static class CircleCarOwnerGroupRelevanceBean {

        private int id;
        private int status;
        /**
         * A primitive boolean, so it reads false when never set; its getter is named getTopOrNot
         * rather than isTopOrNot.
         */
        private boolean topOrNot;
        private String joinTime;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public boolean getTopOrNot() {
            return topOrNot;
        }
    }
}
