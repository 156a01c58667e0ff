/*
 * Models a response wrapper holding an integer code, a message and one nested data record, where
 * the record gathers names, counts, coordinates, paging numbers, dated photo groups and two lists
 * of scored evaluations. Every class is a plain serializable bean whose accessors read or write
 * one field, with no validation, copying or derived values. Nested static classes hang off the
 * record: icon links, dated groups with their own cover links, and two evaluation shapes that
 * differ only in score type. Serializing the wrapper walks the whole tree, so every object
 * reachable from it, including the list implementations, must be serializable.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so Java serialization computes one
 * from the class shape; adding, removing or renaming a member changes it, and bytes written before
 * the change then fail to read back with an InvalidClassException.
 */
public class RanchDayModel implements Serializable {

    /**
     * Primitive int, so a wrapper whose code was never set reports 0, which callers cannot tell
     * apart from an explicit zero code.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so callers must check it before reaching into the record
     * or the first chained getter throws a NullPointerException.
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

    public static class DataBean implements Serializable {

        private boolean is_gallery;
        private int id;
        private String country;
        private int category;
        private int all_photos_count;
        /**
         * Declared long while the other counts are int, so it can hold totals beyond 2147483647;
         * copying it into an int needs an explicit cast that silently truncates anything larger.
         */
        private long all_tracks;
        private int users_count;
        private int today_users_count;
        private int last_update_count;
        private IconBean icon;
        private int photo_wall_able_type_id;
        private String name;
        /**
         * The four coordinate fields are boxed Double and start as null, so an absent point stays
         * distinct from 0.0; assigning one to a primitive, as in double lat =
         * data.getStart_lat_wgs8(), throws a NullPointerException while it is unset.
         */
        private Double start_lat_wgs8;
        private Double start_lng_wgs8;
        private Double end_lat_wgs8;
        private Double end_lng_wgs8;
        private String description;
        /**
         * page and total_pages are independent ints that both read 0 when unset; nothing ties them
         * together or checks that page stays within total_pages, so callers do that comparison
         * themselves.
         */
        private int page;
        private int total_pages;
        /**
         * Null until set; getDates hands back the stored reference, so a caller that adds to or
         * clears the returned list changes this record directly.
         */
        private List<DatesBean> dates;

        /**
         * user_evaluates holds EvaluatesBean2 entries with a whole Integer score, while evaluates
         * holds EvaluatesBean entries with a Float score; a score such as 4.5 therefore fits only
         * the second list.
         */
        private List<EvaluatesBean2> user_evaluates ;
		private List<EvaluatesBean> evaluates ;

        private String photo_wall_able_type_uuid;
        private String uuid;
        private String share_url;

        private String photo_wall_able_type;
        private int place_category;
        private String ski_ranch_name;
        private Long updated_at;
        /**
         * all_score is a boxed Float that stays null when unset, next to score_count as a
         * primitive int that reads 0; each is stored as given and neither is recomputed from the
         * evaluation lists.
         */
        private Float all_score;
        private int score_count;
        private boolean has_points;
        private String updated_at_with_evaluates;

        /**
         * Named after the field rather than the usual isX form, so callers write
         * data.is_gallery(), while the setter keeps the setIs_gallery form.
         */
        public boolean is_gallery() {
            return is_gallery;
        }

        public void setIs_gallery(boolean is_gallery) {
            this.is_gallery = is_gallery;
        }

        public String getSki_ranch_name() {
            return ski_ranch_name;
        }

        public void setSki_ranch_name(String ski_ranch_name) {
            this.ski_ranch_name = ski_ranch_name;
        }

        public int getPlace_category() {
            return place_category;
        }

        public void setPlace_category(int place_category) {
            this.place_category = place_category;
        }

        public String getPhoto_wall_able_type_uuid() {
            return photo_wall_able_type_uuid;
        }

        public void setPhoto_wall_able_type_uuid(String photo_wall_able_type_uuid) {
            this.photo_wall_able_type_uuid = photo_wall_able_type_uuid;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getPhoto_wall_able_type() {
            return photo_wall_able_type;
        }

        public void setPhoto_wall_able_type(String photo_wall_able_type) {
            this.photo_wall_able_type = photo_wall_able_type;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public Long getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(Long updated_at) {
            this.updated_at = updated_at;
        }

        public Float getAll_score() {
            return all_score;
        }

        public void setAll_score(Float all_score) {
            this.all_score = all_score;
        }

        public int getScore_count() {
            return score_count;
        }

        public void setScore_count(int score_count) {
            this.score_count = score_count;
        }

        public boolean isHas_points() {
            return has_points;
        }

        public void setHas_points(boolean has_points) {
            this.has_points = has_points;
        }

        public String getUpdated_at_with_evaluates() {
            return updated_at_with_evaluates;
        }

        public void setUpdated_at_with_evaluates(String updated_at_with_evaluates) {
            this.updated_at_with_evaluates = updated_at_with_evaluates;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public int getAll_photos_count() {
            return all_photos_count;
        }

        public void setAll_photos_count(int all_photos_count) {
            this.all_photos_count = all_photos_count;
        }

        public long getAll_tracks() {
            return all_tracks;
        }

        public void setAll_tracks(long all_tracks) {
            this.all_tracks = all_tracks;
        }

        public int getUsers_count() {
            return users_count;
        }

        public void setUsers_count(int users_count) {
            this.users_count = users_count;
        }

        public int getToday_users_count() {
            return today_users_count;
        }

        public void setToday_users_count(int today_users_count) {
            this.today_users_count = today_users_count;
        }

        public int getLast_update_count() {
            return last_update_count;
        }

        public void setLast_update_count(int last_update_count) {
            this.last_update_count = last_update_count;
        }

        public IconBean getIcon() {
            return icon;
        }

        public void setIcon(IconBean icon) {
            this.icon = icon;
        }


        public int getPhoto_wall_able_type_id() {
            return photo_wall_able_type_id;
        }

        public void setPhoto_wall_able_type_id(int photo_wall_able_type_id) {
            this.photo_wall_able_type_id = photo_wall_able_type_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Double getStart_lat_wgs8() {
            return start_lat_wgs8;
        }

        public void setStart_lat_wgs8(Double start_lat_wgs8) {
            this.start_lat_wgs8 = start_lat_wgs8;
        }

        public Double getStart_lng_wgs8() {
            return start_lng_wgs8;
        }

        public void setStart_lng_wgs8(Double start_lng_wgs8) {
            this.start_lng_wgs8 = start_lng_wgs8;
        }

        public Double getEnd_lat_wgs8() {
            return end_lat_wgs8;
        }

        public void setEnd_lat_wgs8(Double end_lat_wgs8) {
            this.end_lat_wgs8 = end_lat_wgs8;
        }

        public Double getEnd_lng_wgs8() {
            return end_lng_wgs8;
        }

        public void setEnd_lng_wgs8(Double end_lng_wgs8) {
            this.end_lng_wgs8 = end_lng_wgs8;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<DatesBean> getDates() {
            return dates;
        }

        public void setDates(List<DatesBean> dates) {
            this.dates = dates;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

		public List<EvaluatesBean> getEvaluates() {
			return evaluates;
		}

		public void setEvaluates(List<EvaluatesBean> evaluates) {
			this.evaluates = evaluates;
		}

		public List<EvaluatesBean2> getUser_evaluates() {
			return user_evaluates;
		}

		public void setUser_evaluates(List<EvaluatesBean2> user_evaluates) {
			this.user_evaluates = user_evaluates;
		}

		/**
		 * The score is a nullable Integer, so an entry that has a title but no score reads null,
		 * and unboxing it to int throws a NullPointerException.
		 */
		public static class EvaluatesBean2 implements Serializable {

			private String title;
			private Integer score;

            public String getTitle() {
                return title;
            }

			public void setTitle(String title) {
				this.title = title;
			}

			public Integer getScore() {
				return score;
			}

			public void setScore(Integer score) {
				this.score = score;
            }
        }

        /**
         * Has the same title field as EvaluatesBean2 but a Float score; the two classes share no
         * parent type, so code that handles both lists needs separate paths or a conversion.
         */
        public static class EvaluatesBean implements Serializable {

            private String title;
            private Float score;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

			public Float getScore() {
				return score;
			}

			public void setScore(Float score) {
				this.score = score;
			}
		}

		/**
		 * A url plus three keyed slots, each an independent string that stays null until set;
		 * nothing here picks a fallback when one of them is missing.
		 */
		public static class IconBean implements Serializable {

            private String url;
            private String x200;
            private String x100;
            private String x50;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getX200() {
                return x200;
            }

            public void setX200(String x200) {
                this.x200 = x200;
            }

            public String getX100() {
                return x100;
            }

            public void setX100(String x100) {
                this.x100 = x100;
            }

            public String getX50() {
                return x50;
            }

            public void setX50(String x50) {
                this.x50 = x50;
            }
        }

        /**
         * One entry of the dates list, holding a date string, a separate datestring, a count, an
         * apn string and a cover; date and datestring are stored independently and neither is
         * derived from the other.
         */
        public static class DatesBean implements Serializable {

            private String date;
            /**
             * Primitive count that reads 0 when unset; it is not checked against anything else in
             * this record.
             */
            private int count;
            private CoverBean cover;
            private String apn;
            private String datestring;

            public String getApn() {
                return apn;
            }

            public void setApn(String apn) {
                this.apn = apn;
            }

            public String getDatestring() {
                return datestring;
            }

            public void setDatestring(String datestring) {
                this.datestring = datestring;
            }

            public CoverBean getCover() {
                return cover;
            }

            public void setCover(CoverBean cover) {
                this.cover = cover;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }


			/**
			 * Seven string slots running from x700 down to x100, a separate type from
			 * RankModel.CoverBean, which has six slots from x100 to x600, so neither can be
			 * assigned where the other is expected.
			 */
			public static class CoverBean implements Serializable {

				private String x700;
				private String x600;
				private String x500;
				private String x400;
				private String x300;
				private String x200;
				private String x100;

				public String getX700() {
					return x700;
				}

				public void setX700(String x700) {
					this.x700 = x700;
				}

				public String getX600() {
					return x600;
				}

				public void setX600(String x600) {
					this.x600 = x600;
				}

				public String getX500() {
					return x500;
				}

				public void setX500(String x500) {
					this.x500 = x500;
				}

				public String getX400() {
					return x400;
				}

				public void setX400(String x400) {
					this.x400 = x400;
				}

				public String getX300() {
					return x300;
				}

				public void setX300(String x300) {
					this.x300 = x300;
				}

				public String getX200() {
					return x200;
				}

				public void setX200(String x200) {
					this.x200 = x200;
				}

				public String getX100() {
					return x100;
				}

				public void setX100(String x100) {
					this.x100 = x100;
				}
			}
		}
	}
}
