/*
 * Describes a response envelope of a status code, a message and a DataBean payload, nested as
 * plain Serializable beans with getters and setters and no logic. The payload groups several
 * ProductBean lists, a list of HbInsuranceBean entries, one URL string and four boolean flags.
 * ProductBean in turn holds a PicBean, and HbInsuranceBean holds AxProductsBean entries that hold
 * TempBean entries. Nothing is validated or computed here, so every value is exactly what was set
 * or deserialized, and unset object fields stay null.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field here or in a nested bean therefore makes instances serialized
 * before the change unreadable.
 */
public class MainStoreModel implements Serializable {

    /**
     * Stays 0 when never set, so a default 0 cannot be told apart from a response that really
     * carried 0.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so callers must check it before reaching into getData(); otherwise the
     * chained call throws NullPointerException.
     */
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
     * Each list getter hands back the stored list itself rather than a copy, so adding to or
     * clearing the result changes this bean. A list that was never set comes back null, not empty.
     */
    public static class DataBean implements Serializable {

        /**
         * Uses the same ProductBean type as the four lists below, so one item class serves every
         * list and only the list a bean sits in tells them apart.
         */
        private List<ProductBean> banners;
        private List<ProductBean> miaosha;
        private List<ProductBean> zhekou;
        private List<ProductBean> tuangou;
        private List<ProductBean> product_recommends;
        private List<HbInsuranceBean> hb_insurance_products;
        /**
         * A plain String that nothing here checks is a well-formed URL, so a caller opening it
         * must handle null or malformed values.
         */
        private String xianshitehui_url;
        /**
         * The four flags default to false when unset, and nothing ties them to their lists. A flag
         * may be true while its list is null or empty, so check both before showing a section.
         */
        private boolean is_show_miaosha;
        private boolean is_show_zhekou;
        private boolean is_show_tuangou;
        private boolean is_product_recommends;

        public List<ProductBean> getBanners() {
            return banners;
        }

        public void setBanners(List<ProductBean> banners) {
            this.banners = banners;
        }

        public List<ProductBean> getMiaosha() {
            return miaosha;
        }

        public void setMiaosha(List<ProductBean> miaosha) {
            this.miaosha = miaosha;
        }

        public List<ProductBean> getZhekou() {
            return zhekou;
        }

        public void setZhekou(List<ProductBean> zhekou) {
            this.zhekou = zhekou;
        }

        public List<ProductBean> getTuangou() {
            return tuangou;
        }

        public void setTuangou(List<ProductBean> tuangou) {
            this.tuangou = tuangou;
        }

        public List<ProductBean> getProduct_recommends() {
            return product_recommends;
        }

        public void setProduct_recommends(List<ProductBean> product_recommends) {
            this.product_recommends = product_recommends;
        }

        public List<HbInsuranceBean> getHb_insurance_products() {
            return hb_insurance_products;
        }

        public void setHb_insurance_products(List<HbInsuranceBean> hb_insurance_products) {
            this.hb_insurance_products = hb_insurance_products;
        }

        public String getXianshitehui_url() {
            return xianshitehui_url;
        }

        public void setXianshitehui_url(String xianshitehui_url) {
            this.xianshitehui_url = xianshitehui_url;
        }

        /**
         * Like the three flag getters after it, this is named the same as the field rather than
         * with the isIs_ prefix used by the nested beans, while its setter uses the setIs_ form.
         * Code that looks accessors up by name must use both spellings.
         */
        public boolean is_show_miaosha() {
            return is_show_miaosha;
        }

        public void setIs_show_miaosha(boolean is_show_miaosha) {
            this.is_show_miaosha = is_show_miaosha;
        }

        public boolean is_show_zhekou() {
            return is_show_zhekou;
        }

        public void setIs_show_zhekou(boolean is_show_zhekou) {
            this.is_show_zhekou = is_show_zhekou;
        }

        public boolean is_show_tuangou() {
            return is_show_tuangou;
        }

        public void setIs_show_tuangou(boolean is_show_tuangou) {
            this.is_show_tuangou = is_show_tuangou;
        }

        public boolean is_product_recommends() {
            return is_product_recommends;
        }

        public void setIs_product_recommends(boolean is_product_recommends) {
            this.is_product_recommends = is_product_recommends;
        }

        public static class ProductBean implements Serializable {

            private int id;
            /**
             * An int, while price below is a double, so the original cost holds only whole
             * numbers. Comparing the two widens original_cost to double; for example, 199 versus
             * 149.5 gives a difference of 49.5.
             */
            private int original_cost;
            private double price;
            private int category;
            /**
             * start_at and end_at are longs with no unit fixed here, so compare them only with
             * times in the same unit; nothing checks that start_at comes before end_at.
             */
            private long start_at;
            private long end_at;
            private String title;
            private String url;
            /**
             * Free text; no set of allowed values is defined in this class.
             */
            private String type;
            private PicBean pic;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOriginal_cost() {
                return original_cost;
            }

            public void setOriginal_cost(int original_cost) {
                this.original_cost = original_cost;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public long getStart_at() {
                return start_at;
            }

            public void setStart_at(long start_at) {
                this.start_at = start_at;
            }

            public long getEnd_at() {
                return end_at;
            }

            public void setEnd_at(long end_at) {
                this.end_at = end_at;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public PicBean getPic() {
                return pic;
            }

            public void setPic(PicBean pic) {
                this.pic = pic;
            }

            /**
             * Holds two image address strings, either of which may be null when the source omits
             * it.
             */
            public static class PicBean implements Serializable {

                private String x400;
                private String x700;

                public String getX400() {
                    return x400;
                }

                public void setX400(String x400) {
                    this.x400 = x400;
                }

                public String getX700() {
                    return x700;
                }

                public void setX700(String x700) {
                    this.x700 = x700;
                }
            }
        }

        /**
         * Unlike ProductBean, the price, coverage and online fields here are Strings, so any
         * arithmetic or comparison needs parsing first, and parsing fails on null or non-numeric
         * text.
         */
        public static class HbInsuranceBean implements Serializable {

            private String title;
            private String title_highline;
            private String detail_url;
            private String start_price;
            private String cover_age;
            private String cover_days;
            private String cover_range;
            private String online;
            /**
             * The only numeric field in this bean; as an int it tops out at 2147483647.
             */
            private int sold_counter;
            /**
             * Each entry carries its own is_shown flag and highlight list, so one insurance
             * product can hold several independently shown groups.
             */
            private List<AxProductsBean> ax_products;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle_highline() {
                return title_highline;
            }

            public void setTitle_highline(String title_highline) {
                this.title_highline = title_highline;
            }

            public String getDetail_url() {
                return detail_url;
            }

            public void setDetail_url(String detail_url) {
                this.detail_url = detail_url;
            }

            public String getStart_price() {
                return start_price;
            }

            public void setStart_price(String start_price) {
                this.start_price = start_price;
            }

            public String getCover_age() {
                return cover_age;
            }

            public void setCover_age(String cover_age) {
                this.cover_age = cover_age;
            }

            public String getCover_days() {
                return cover_days;
            }

            public void setCover_days(String cover_days) {
                this.cover_days = cover_days;
            }

            public String getCover_range() {
                return cover_range;
            }

            public void setCover_range(String cover_range) {
                this.cover_range = cover_range;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            public int getSold_counter() {
                return sold_counter;
            }

            public void setSold_counter(int sold_counter) {
                this.sold_counter = sold_counter;
            }

            public List<AxProductsBean> getAx_products() {
                return ax_products;
            }

            public void setAx_products(List<AxProductsBean> ax_products) {
                this.ax_products = ax_products;
            }

            public static class AxProductsBean implements Serializable {

                /**
                 * Defaults to false when unset. It is separate from the is_shown flag on each
                 * TempBean, and nothing here combines the two.
                 */
                private boolean is_shown;
                private List<TempBean> insurance_highlights;

                public boolean isIs_shown() {
                    return is_shown;
                }

                public void setIs_shown(boolean is_shown) {
                    this.is_shown = is_shown;
                }

                public List<TempBean> getInsurance_highlights() {
                    return insurance_highlights;
                }

                public void setInsurance_highlights(List<TempBean> insurance_highlights) {
                    this.insurance_highlights = insurance_highlights;
                }

                /**
                 * A highlight pair of title and amount text with its own is_shown flag. Because
                 * amount is a String, its formatting is kept exactly as received and it needs
                 * parsing before any arithmetic.
                 */
                public static class TempBean implements Serializable {

                    private String title;
                    private String amount;
                    private boolean is_shown;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getAmount() {
                        return amount;
                    }

                    public void setAmount(String amount) {
                        this.amount = amount;
                    }

                    public boolean isIs_shown() {
                        return is_shown;
                    }

                    public void setIs_shown(boolean is_shown) {
                        this.is_shown = is_shown;
                    }
                }
            }
        }
    }
}
