/*
 * Holds one response: a single user entity with that user's group links, and a list of posts. Each
 * post can carry an embedded original post, resource lists and work steps. No type here has a
 * constructor or any setter except the post counters. So apart from the discussion count, the
 * thumb count and the viewer's thumb flag, values change only through whatever fills the fields,
 * and a shown post can have those three updated in place. Posts compare equal by id alone.
 */
package com.pelteza.bba.view.material.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of circleCarOwner/getCarOwnerInfoAndPosts: a user's profile and one page of their posts.
 * Work step lists travel as Intent extras, so those types are Serializable.
 */
public class MateriPostBean {

    private CarOwnerUserEntityBean carOwnerUserEntity;
    private List<PostsListBean> postsList;
    /**
     * Kept untyped: callers receive a plain Object and must test or cast it before use.
     */
    private Object circlePostBaseListBean;

    public CarOwnerUserEntityBean getCarOwnerUserEntity() {
        return carOwnerUserEntity;
    }

    public List<PostsListBean> getPostsList() {
        return postsList;
    }

    public Object getCirclePostBaseListBean() {
        return circlePostBaseListBean;
    }

    public static class CarOwnerUserEntityBean {

        private String name;
        private String postType;
        private String sign;
        private String gender;
        private String birthday;
        private String address;
        private String imgUrl;
        private String introduction;
        private int coverThumbsAmount;
        /**
         * No default list is created, so this stays null unless the parsed data supplies one;
         * check before iterating.
         */
        private List<CircleCarOwnerGroupRelevanceListBean> circleCarOwnerGroupRelevanceList;

        public String getName() {
            return name;
        }

        public String getPostType() {
            return postType;
        }

        public String getSign() {
            return sign;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAddress() {
            return address;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getCoverThumbsAmount() {
            return coverThumbsAmount;
        }

        public List<CircleCarOwnerGroupRelevanceListBean> getCircleCarOwnerGroupRelevanceList() {
            return circleCarOwnerGroupRelevanceList;
        }

        /**
         * A group the user is in; status 0 = not joined.
         */
        public static class CircleCarOwnerGroupRelevanceListBean {

            private String circleGroupName;
            /**
             * An unset int is 0, which reads the same as not joined.
             */
            private int status;
            private String joinTime;

            public String getCircleGroupName() {
                return circleGroupName;
            }

            public int getStatus() {
                return status;
            }

            public String getJoinTime() {
                return joinTime;
            }
        }
    }

    /**
     * One post of the page; its two counters and the thumb flag are its only mutable state.
     */
    public static class PostsListBean {

        /**
         * The only field that equals and hashCode read, so two posts with the same id but
         * different content count as one.
         */
        private int id;
        private int circleGroupId;
        private int publishUserId;
        private String content;
        private String locationAddress;
        private String mgtCreate;
        private String publishPostType;
        private String publishUserName;
        private String publishUserResourceUrl;
        private String serviceBaseName;
        /**
         * The counters and thumbsOrNot have setters, so a post already in a list can be updated
         * without reloading.
         */
        private int discussAmount;
        private int thumbsAmount;
        private boolean thumbsOrNot;
        private boolean repeatOrNot;
        private boolean fromEvaluation;
        /**
         * Left null unless the parsed data carries an embedded post.
         */
        private RepeatCirclePostBaseEntityBean repeatCirclePostBaseEntity;
        private List<ResourceListBean> resourceList;
        private List<WorkProcedureStepListBean> workProcedureStepList;

        public int getId() {
            return id;
        }

        public int getCircleGroupId() {
            return circleGroupId;
        }

        public int getPublishUserId() {
            return publishUserId;
        }

        public String getContent() {
            return content;
        }

        public String getLocationAddress() {
            return locationAddress;
        }

        public String getMgtCreate() {
            return mgtCreate;
        }

        public String getPublishPostType() {
            return publishPostType;
        }

        public String getPublishUserName() {
            return publishUserName;
        }

        public String getPublishUserResourceUrl() {
            return publishUserResourceUrl;
        }

        public String getServiceBaseName() {
            return serviceBaseName;
        }

        public int getDiscussAmount() {
            return discussAmount;
        }

        public void setDiscussAmount(int discussAmount) {
            this.discussAmount = discussAmount;
        }

        public int getThumbsAmount() {
            return thumbsAmount;
        }

        public void setThumbsAmount(int thumbsAmount) {
            this.thumbsAmount = thumbsAmount;
        }

        public boolean isThumbsOrNot() {
            return thumbsOrNot;
        }

        public void setThumbsOrNot(boolean thumbsOrNot) {
            this.thumbsOrNot = thumbsOrNot;
        }

        public boolean isRepeatOrNot() {
            return repeatOrNot;
        }

        public boolean isFromEvaluation() {
            return fromEvaluation;
        }

        public RepeatCirclePostBaseEntityBean getRepeatCirclePostBaseEntity() {
            return repeatCirclePostBaseEntity;
        }

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public List<WorkProcedureStepListBean> getWorkProcedureStepList() {
            return workProcedureStepList;
        }

        /** The profile adds each loaded page by contains(): the same post is the same id. */
        @Override
        public boolean equals(Object o) {
            // Equality by id only: a reloaded copy of a post with newer counters still matches the
            // old one, so contains() reports it as present. Null or any other type is never equal.
            return o instanceof PostsListBean && ((PostsListBean) o).id == id;
        }

        @Override
        public int hashCode() {
            // Returns id, so equal posts share a hash and HashSet or HashMap lookups agree with
            // equals.
            return id;
        }

        /**
         * The original post of a repost.
         */
        public static class RepeatCirclePostBaseEntityBean {

            private int id;
            private int circleGroupId;
            private int publishUserId;
            private String publishUserName;
            private String publicUserIntroduction;
            private String publishPostType;
            private String content;
            /**
             * Within this class, ResourceListBean means the nested type below, not
             * PostsListBean.ResourceListBean, while WorkProcedureStepListBean resolves to the type
             * in PostsListBean.
             */
            private List<ResourceListBean> resourceList;
            private List<WorkProcedureStepListBean> workProcedureStepList;

            public int getId() {
                return id;
            }

            public int getCircleGroupId() {
                return circleGroupId;
            }

            public int getPublishUserId() {
                return publishUserId;
            }

            public String getPublishUserName() {
                return publishUserName;
            }

            public String getPublicUserIntroduction() {
                return publicUserIntroduction;
            }

            public String getPublishPostType() {
                return publishPostType;
            }

            public String getContent() {
                return content;
            }

            public List<ResourceListBean> getResourceList() {
                return resourceList;
            }

            public List<WorkProcedureStepListBean> getWorkProcedureStepList() {
                return workProcedureStepList;
            }

            /**
             * Same shape as the outer ResourceListBean but a separate type, so lists of the two
             * cannot be assigned to each other.
             */
            public static class ResourceListBean {

                private String downloadUrl;

                public String getDownloadUrl() {
                    return downloadUrl;
                }
            }
        }

        /**
         * One resource of the post, known only by its download URL.
         */
        public static class ResourceListBean {

            private String downloadUrl;

            public String getDownloadUrl() {
                return downloadUrl;
            }
        }

        /**
         * One work step of a mechanic post with the pictures taken at it.
         */
        public static class WorkProcedureStepListBean implements Serializable {

            private String procedureTempletName;
            /**
             * Writing a step with Java serialization also writes this list and each of its
             * elements, which is why ResourceEntityListBean implements Serializable too.
             */
            private List<ResourceEntityListBean> resourceEntityList;

            public String getProcedureTempletName() {
                return procedureTempletName;
            }

            public List<ResourceEntityListBean> getResourceEntityList() {
                return resourceEntityList;
            }

            public static class ResourceEntityListBean implements Serializable {

                private String downloadUrl;

                public String getDownloadUrl() {
                    return downloadUrl;
                }
            }
        }
    }
}
