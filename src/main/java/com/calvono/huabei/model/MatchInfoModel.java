/*
 * Holds a response made of a numeric code, a message and a payload. The payload carries a flag, a
 * title and a name for one featured game, plus a list of game entries, each with its own cover
 * images under seven size keys. Nesting runs MatchInfoModel → DataBean → OnlineGamesBean →
 * CoverBean, and every level is a plain mutable holder with no validation or derived values. Every
 * class implements Serializable, so every nested object, including the runtime list instance, must
 * also be serializable for the whole tree to be written.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

/**
 * 猎场-赛事
 */
public class MatchInfoModel implements Serializable {

    /**
     * Status of the response; as an int it reads 0 when never set, which cannot be told apart from
     * a real 0.
     */
    private int code;
    private String msg;
    /**
     * Payload of the response; it stays null until setData is called, so callers must check it
     * before reading games.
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
     * Payload for the match listing: a show flag with the title and name for one featured game,
     * and the list of game entries.
     */
    public static class DataBean implements Serializable {
        /**
         * Primitive flag, so it reads false when never set; nothing in code ties the title and
         * name below to this flag.
         */
        private boolean show_wechat_game;
        private String wechat_game_title;
        private String wechat_game_name;
        /**
         * The setter stores the list reference it is given and the getter returns that same
         * reference, so changes made through either side are shared; the list may be null as well
         * as empty.
         */
        private List<OnlineGamesBean> online_games;

        public boolean isShow_wechat_game() {
            return show_wechat_game;
        }

        public void setShow_wechat_game(boolean show_wechat_game) {
            this.show_wechat_game = show_wechat_game;
        }

        public String getWechat_game_title() {
            return wechat_game_title;
        }

        public void setWechat_game_title(String wechat_game_title) {
            this.wechat_game_title = wechat_game_title;
        }

        public String getWechat_game_name() {
            return wechat_game_name;
        }

        public void setWechat_game_name(String wechat_game_name) {
            this.wechat_game_name = wechat_game_name;
        }

        public List<OnlineGamesBean> getOnline_games() {
            return online_games;
        }

        public void setOnline_games(List<OnlineGamesBean> online_games) {
            this.online_games = online_games;
        }

        /**
         * One game entry; all fields are independent, and none of the timestamps, counts or status
         * values are checked against each other here.
         */
        public static class OnlineGamesBean implements Serializable {
            private int id;
            /**
             * need_point and points are separate ints with their own accessors; nothing here
             * compares one with the other.
             */
            private int need_point;
            private String name;
            private String description;
            private int ski_distance_meter;
            private String prize;
            /**
             * The four timestamps are longs with no unit fixed by this class, and start, end,
             * creation and entry deadline are not checked for order.
             */
            private long start_at;
            private long end_at;
            private long created_at;
            private long entry_deadline_at;
            /**
             * Each of these two flags has two readers, is_expired()/isIs_expired() and
             * is_joined()/isIs_joined(), which return the same field; only the isIs_ forms pair
             * with a setter under JavaBeans naming.
             */
            private boolean is_expired;
            private boolean is_joined;
            /**
             * A double with no range enforced; this class does not fix whether it is a fraction or
             * a percentage.
             */
            private double completion_degree;
            /**
             * game_status and game_type are plain int codes whose meanings are not defined in this
             * class, so any comparison depends on values the caller already knows.
             */
            private int game_status;
            private int join_users_count;
            /**
             * Cover image set for this entry; null until set.
             */
            private CoverBean cover;
            private int game_type;
            private String get_medal;
            private int points;
            /**
             * url and share_url are kept apart; setting one never fills in the other.
             */
            private String url;
            private String share_url;
            /**
             * Whole kilometres as an int, while ski_distance_meter is named in metres; if the
             * names hold, comparing them needs a factor of 1000, e.g. a 5 km goal against 5000
             * metres.
             */
            private int challenge_goal_in_km;

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getChallenge_goal_in_km() {
                return challenge_goal_in_km;
            }

            public void setChallenge_goal_in_km(int challenge_goal_in_km) {
                this.challenge_goal_in_km = challenge_goal_in_km;
            }

            /**
             * Reads the same field as isIs_expired(); keep both readers if callers use either.
             */
            public boolean is_expired() {
                return is_expired;
            }

            public boolean is_joined() {
                return is_joined;
            }

            public int getNeed_point() {
                return need_point;
            }

            public void setNeed_point(int need_point) {
                this.need_point = need_point;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getSki_distance_meter() {
                return ski_distance_meter;
            }

            public void setSki_distance_meter(int ski_distance_meter) {
                this.ski_distance_meter = ski_distance_meter;
            }

            public String getPrize() {
                return prize;
            }

            public void setPrize(String prize) {
                this.prize = prize;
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

            public long getCreated_at() {
                return created_at;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }

            public int getJoin_users_count() {
                return join_users_count;
            }

            public void setJoin_users_count(int join_users_count) {
                this.join_users_count = join_users_count;
            }

            public CoverBean getCover() {
                return cover;
            }

            public void setCover(CoverBean cover) {
                this.cover = cover;
            }

            public boolean isIs_expired() {
                return is_expired;
            }

            public void setIs_expired(boolean is_expired) {
                this.is_expired = is_expired;
            }

            public long getEntry_deadline_at() {
                return entry_deadline_at;
            }

            public void setEntry_deadline_at(long entry_deadline_at) {
                this.entry_deadline_at = entry_deadline_at;
            }

            public int getGame_type() {
                return game_type;
            }

            public void setGame_type(int game_type) {
                this.game_type = game_type;
            }

            public String getGet_medal() {
                return get_medal;
            }

            public void setGet_medal(String get_medal) {
                this.get_medal = get_medal;
            }

            public boolean isIs_joined() {
                return is_joined;
            }

            public void setIs_joined(boolean is_joined) {
                this.is_joined = is_joined;
            }

            public double getCompletion_degree() {
                return completion_degree;
            }

            public void setCompletion_degree(double completion_degree) {
                this.completion_degree = completion_degree;
            }

            public int getGame_status() {
                return game_status;
            }

            public void setGame_status(int game_status) {
                this.game_status = game_status;
            }

            /**
             * Seven cover strings keyed x100 to x700; each may be null on its own, and no getter
             * falls back to another key when one is missing.
             */
            public static class CoverBean implements Serializable {

                private String x100;
                private String x200;
                private String x300;
                private String x400;
                private String x500;
                private String x600;
                private String x700;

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
