/*
 * Holds a message made of three strings, command, identifier and data, with IdentifierBean,
 * DataBean and PayloadBean declared as separate Serializable types. Every class here has only
 * setters, so it is filled in by callers, and reading it back relies on means outside its own
 * methods.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class TrailBarrageModel implements Serializable {

    private String command;
    /**
     * identifier and data are typed String, so the nested beans are not stored in this object;
     * turning an IdentifierBean or DataBean into those strings happens outside this class.
     */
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
        private int ski_ranch_id;

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setSki_ranch_id(int ski_ranch_id) {
            this.ski_ranch_id = ski_ranch_id;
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

            private String message;

            public void setMessage(String message) {
                this.message = message;
            }
        }
    }
}
