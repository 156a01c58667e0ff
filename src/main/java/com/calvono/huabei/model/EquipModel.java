/*
 * Holds two lists of brands inside the code, message and data envelope: the full set and the ones
 * already chosen. Each brand carries a name and a logo, and chosen brands add a selected flag. The
 * holders have no logic, so matching a chosen brand to an entry of the full list is left to the
 * caller.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class EquipModel implements Serializable {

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

    public static class DataBean implements Serializable {

        private List<BrandsBean> brands;
        /**
         * Both getters return the same list references the setters stored, so editing a returned
         * list edits the model; either list stays null if never set.
         */
        private List<SelectedBrandsBean> selected_brands;

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public void setBrands(List<BrandsBean> brands) {
            this.brands = brands;
        }

        public List<SelectedBrandsBean> getSelected_brands() {
            return selected_brands;
        }

        public void setSelected_brands(List<SelectedBrandsBean> selected_brands) {
            this.selected_brands = selected_brands;
        }

        public static class BrandsBean implements Serializable {

            private String name;
            private String logo;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }

        /**
         * This type shares name and logo with BrandsBean but is an unrelated type, not a subclass,
         * so a BrandsBean cannot be passed where this is expected. Turning one into the other
         * means copying both strings and setting selected, which stays false until set.
         */
        public static class SelectedBrandsBean implements Serializable {

            private String name;
            private String logo;
            private boolean selected;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
