/*
 * Holds the post data as nested Serializable types; the outer PostBean has no fields and only
 * groups them. A ListBean carries the post text, author details, counters and flags, the reposted
 * original, its comments, its media, and its work steps with their own media. Three resource
 * classes share one downloadUrl shape but are distinct types, so a list of one cannot stand in for
 * another. Any field type added here must also be Serializable, or serializing a post for an
 * Intent extra fails with NotSerializableException.
 */
package com.pelteza.bba.view.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Circle post types. ListBean is one post (answer of circleCarOwner/getCirclePostInfo and the element
 * of the group post pages); lists of posts and of work steps travel as Intent extras, so every type
 * here is Serializable.
 */
public class PostBean implements Serializable {

    /**
     * One post. Every object and list field stays null until set, and each primitive flag or count
     * reads false or 0 when absent.
     */
    public static class ListBean implements Serializable {

        private String content;
        private String circleGroupName;
        private String publishUserName;
        private String publicUserIntroduction;
        private String publishPostType;
        private String publishUserResourceUrl;
        /**
         * Kept as the raw string; nothing here parses it into a date.
         */
        private String mgtCreate;
        /**
         * A count of its own; nothing here ties it to the size of discussList.
         */
        private int discussAmount;
        /**
         * A primitive flag, false when unset. The original post's data sits in
         * repeatCirclePostBaseEntity, which is null when never set.
         */
        private boolean repeatOrNot;
        private boolean hasJoinThisGroup;
        private boolean fromEvaluation;
        private boolean thumbsOrNot;
        private String serviceBaseName;
        private RepeatCirclePostBaseEntityBean repeatCirclePostBaseEntity;
        private List<DiscussListBean> discussList;
        /**
         * Element type is ListBean.ResourceListBean, the type GroupDetailImgAdapter takes.
         */
        private List<ResourceListBean> resourceList;
        /**
         * May be null for a post without steps, since it is an object field left unset.
         */
        private List<WorkProcedureStepListBean> workProcedureStepList;

        public String getContent() {
            return content;
        }

        public String getCircleGroupName() {
            return circleGroupName;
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

        public String getPublishUserResourceUrl() {
            return publishUserResourceUrl;
        }

        public String getMgtCreate() {
            return mgtCreate;
        }

        public int getDiscussAmount() {
            return discussAmount;
        }

        public boolean isRepeatOrNot() {
            return repeatOrNot;
        }

        public boolean isHasJoinThisGroup() {
            return hasJoinThisGroup;
        }

        public boolean isFromEvaluation() {
            return fromEvaluation;
        }

        public boolean isThumbsOrNot() {
            return thumbsOrNot;
        }

        public String getServiceBaseName() {
            return serviceBaseName;
        }

        public RepeatCirclePostBaseEntityBean getRepeatCirclePostBaseEntity() {
            return repeatCirclePostBaseEntity;
        }

        public List<DiscussListBean> getDiscussList() {
            return discussList;
        }

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public List<WorkProcedureStepListBean> getWorkProcedureStepList() {
            return workProcedureStepList;
        }

        /**
         * The original post of a repost.
         */
        public static class RepeatCirclePostBaseEntityBean implements Serializable {

            /**
             * Repeats a subset of ListBean's fields; it carries no counters, flags or comments of
             * its own.
             */
            private String publishUserName;
            private String publicUserIntroduction;
            private String content;
            private String publishPostType;
            private String serviceBaseName;
            private List<ResourceListBean> resourceList;
            private List<WorkProcedureStepListBean> workProcedureStepList;

            public String getPublishUserName() {
                return publishUserName;
            }

            public String getPublicUserIntroduction() {
                return publicUserIntroduction;
            }

            public String getContent() {
                return content;
            }

            public String getPublishPostType() {
                return publishPostType;
            }

            public String getServiceBaseName() {
                return serviceBaseName;
            }

            public List<ResourceListBean> getResourceList() {
                return resourceList;
            }

            public List<WorkProcedureStepListBean> getWorkProcedureStepList() {
                return workProcedureStepList;
            }

            /**
             * Has the same single downloadUrl as ListBean.ResourceListBean but is a separate type.
             * This list must be copied into that type before it can go to GroupDetailImgAdapter.
             */
            public static class ResourceListBean implements Serializable {

                private String downloadUrl;

                public String getDownloadUrl() {
                    return downloadUrl;
                }
            }
        }

        /**
         * One comment; toInteractionUser* are set when it answers another comment.
         */
        public static class DiscussListBean implements Serializable {

            private int id;
            private String content;
            private String mgtCreate;
            private int interactionUserId;
            private String interactionUserName;
            private String interactionUserPostType;
            private String interactionUserResourceUrl;
            /**
             * Null for a comment that answers no one, since it is an object field left unset.
             */
            private String toInteractionUserName;
            private String toInteractionUserPostType;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getMgtCreate() {
                return mgtCreate;
            }

            public int getInteractionUserId() {
                return interactionUserId;
            }

            public String getInteractionUserName() {
                return interactionUserName;
            }

            public String getInteractionUserPostType() {
                return interactionUserPostType;
            }

            public String getInteractionUserResourceUrl() {
                return interactionUserResourceUrl;
            }

            public String getToInteractionUserName() {
                return toInteractionUserName;
            }

            public String getToInteractionUserPostType() {
                return toInteractionUserPostType;
            }
        }

        /**
         * The resource type of a post's own media, one download URL each.
         */
        public static class ResourceListBean implements Serializable {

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
             * Pictures of this step, held in a third resource class with the same single
             * downloadUrl.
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
