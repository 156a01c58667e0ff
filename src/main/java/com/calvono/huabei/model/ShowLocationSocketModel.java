/*
 * Builds an outgoing message from command, identifier and data text fields, which are written only
 * through setters. IdentifierBean and DataBean describe structured content, and DataBean carries
 * an action and a PayloadBean of coordinates, distance and duration. The outer identifier and data
 * fields are Strings, so those beans must be turned into text before being passed to setIdentifier
 * or setData.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ShowLocationSocketModel implements Serializable {

    private String command;
    private String identifier;
    private String data;

    public void setCommand(String command) {
        this.command = command;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static class IdentifierBean implements Serializable {

        private String channel;
        private int room_id;

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }
    }

    public static class DataBean implements Serializable {

        private String action;
        private PayloadBean payload;

        public void setAction(String action) {
            this.action = action;
        }

        public void setPayload(PayloadBean payload) {
            this.payload = payload;
        }

        public static class PayloadBean implements Serializable {

            /**
             * Coordinates are doubles and keep their fractional part, while ski_distance and
             * duration are ints, so a caller casting a fractional value into them drops the
             * fraction; e.g. 12.9 becomes 12.
             */
            private double lat;
            private double lng;
            private int ski_distance;
            private int duration;

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public void setSki_distance(int ski_distance) {
                this.ski_distance = ski_distance;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }
        }
    }
}
