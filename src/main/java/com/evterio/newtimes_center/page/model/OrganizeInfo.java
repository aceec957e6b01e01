/*
 * One membership or application of the user, read from the team query's answer. It holds the
 * team's id, an int status and the nested team with its details. The nested classes are static, so
 * a JSON reader can create them without an outer instance.
 */
package com.evterio.newtimes_center.page.model;

import java.util.List;

/**
 * A volunteer team the user belongs to (status 1) or applied to.
 */
public class OrganizeInfo {

    /**
     * The id at the membership level; the nested team carries its own teamId as well.
     */
    private String teamId;
    /**
     * An int, so a status missing from the answer reads as 0.
     */
    private int status;
    /**
     * Null when the answer has no team object.
     */
    private TeamBean team;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public TeamBean getTeam() {
        return team;
    }

    public void setTeam(TeamBean team) {
        this.team = team;
    }

    /** The team: its name, picture, member count and leaders. */
    public static class TeamBean {
        private String teamId;
        private String name;
        private String thumbnail;
        private int number;
        /**
         * Null when the answer lists no leaders, so check it before iterating.
         */
        private List<ResponsibleUsersBean> responsibleUsers;

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public List<ResponsibleUsersBean> getResponsibleUsers() {
            return responsibleUsers;
        }

        public void setResponsibleUsers(List<ResponsibleUsersBean> responsibleUsers) {
            this.responsibleUsers = responsibleUsers;
        }

        /** A leader of the team. */
        public static class ResponsibleUsersBean {
            /**
             * Only the leader's name is kept.
             */
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

}
