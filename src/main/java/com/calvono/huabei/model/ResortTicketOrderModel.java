/*
 * Holds a paged list of ticket orders together with a status code and message, as plain mutable
 * beans with no logic. The outer object wraps a DataBean, which carries the orders of one page and
 * a page total. Each order points to one TicketBean, which in turn lists image entries. Every
 * nested class is a static member that implements Serializable, so the whole tree can pass through
 * Java serialization as one object graph.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class ResortTicketOrderModel implements Serializable {

    /**
     * Ints read as 0 until their setter runs, so a zero code cannot be told apart from a code that
     * was never filled in.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Because it is static, it can be built with no enclosing ResortTicketOrderModel instance and
     * holds no hidden reference to one.
     */
    public static class DataBean implements Serializable {

        /**
         * Stays null until setOrders is called, so callers that loop over it must check for null.
         * The setter stores the list as given without copying it, so later changes to the caller's
         * list show through here.
         */
        private List<OrdersBean> orders;
        /**
         * Holds the page count as given; nothing here checks it against the number of orders in
         * the list.
         */
        private int total_pages;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public static class OrdersBean implements Serializable {

            private int id;
            private int quantity;
            private int status;
            /**
             * Stored as a float, so a price keeps only about seven significant digits; e.g. 0.1f
             * widened to double reads back as 0.10000000149..., not 0.1.
             */
            private float total_price;
            private TicketBean ticket;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public float getTotal_price() {
                return total_price;
            }

            public void setTotal_price(float total_price) {
                this.total_price = total_price;
            }

            public TicketBean getTicket() {
                return ticket;
            }

            public void setTicket(TicketBean ticket) {
                this.ticket = ticket;
            }

            public static class TicketBean implements Serializable {

                private String title;
                /**
                 * May be null or empty, so code that takes the first image must check for both.
                 */
                private List<DealImageInfosBean> dealImageInfos;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<DealImageInfosBean> getDealImageInfos() {
                    return dealImageInfos;
                }

                public void setDealImageInfos(List<DealImageInfosBean> dealImageInfos) {
                    this.dealImageInfos = dealImageInfos;
                }

                public static class DealImageInfosBean implements Serializable {

                    private String imageUrl;

                    public String getImageUrl() {
                        return imageUrl;
                    }

                    public void setImageUrl(String imageUrl) {
                        this.imageUrl = imageUrl;
                    }
                }
            }
        }
    }
}
