/*
 * Describes one entry of a ranking list as a serializable bean: identity values, display names, a
 * ranking number, cup and winner flags, boxed coordinates and three nested holders of image links.
 * Each accessor reads or writes a single field with no checks, and the nested LogoBean, AvatarBean
 * and CoverBean hold only strings. Serializing an entry walks into all three nested objects, which
 * are serializable themselves.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java derives one from the class shape, so any change to a
 * field or method here or in a nested class stops previously serialized entries from being read
 * back.
 */
public class RankModel implements Serializable {

	private boolean has_cup;
	/**
	 * cup_type is an int while history_cup_type is a String, so the current and past cup kinds
	 * cannot be compared without converting one of them; neither is checked against has_cup or
	 * history_has_cup.
	 */
	private int     cup_type;
	private boolean history_has_cup;
	private String  history_cup_type;
	private boolean is_add_line;
	private AvatarBean avatar;
	private LogoBean   logo;
	private CoverBean  cover;
	/**
	 * A bare int with no mapping in this class; it reads 0 when unset.
	 */
	private int  gender;
	private int  photo_wall_id;
	private String photo_wall_uuid;
	private String name;
	private boolean is_winner;
	private boolean joined_club;
	/**
	 * id, tracks_sum and ranking are primitive ints defaulting to 0, so an entry built without
	 * them shows ranking 0 rather than null; tracks_sum cannot hold more than 2147483647, unlike
	 * the long track total in RanchDayModel.
	 */
	private int     id;
	private int     tracks_sum;
	private int     ranking;
	private String  nickname;
	/**
	 * Boxed Double coordinates start as null, so check them before unboxing; a start point can be
	 * set without an end point, and nothing here requires both.
	 */
	private Double start_lat_wgs8;
	private Double start_lng_wgs8;
	private Double end_lat_wgs8;
	private Double end_lng_wgs8;
	/**
	 * uuid and photo_wall_uuid are separate strings alongside the numeric id and photo_wall_id,
	 * and nothing keeps each string-and-number pair in step.
	 */
	private String uuid;

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getPhoto_wall_uuid() {
		return photo_wall_uuid;
	}

	public void setPhoto_wall_uuid(String photo_wall_uuid) {
		this.photo_wall_uuid = photo_wall_uuid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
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

	public int getPhoto_wall_id() {
		return photo_wall_id;
	}

	public void setPhoto_wall_id(int photo_wall_id) {
		this.photo_wall_id = photo_wall_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The is_winner and is_add_line accessors keep the field name, so callers write
	 * entry.is_winner(), while the other flags use forms such as isHas_cup().
	 */
	public boolean is_winner() {
		return is_winner;
	}

	public void setIs_winner(boolean is_winner) {
		this.is_winner = is_winner;
	}

	public boolean isJoined_club() {
		return joined_club;
	}

	public void setJoined_club(boolean joined_club) {
		this.joined_club = joined_club;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getTracks_sum() {
		return tracks_sum;
	}

	public void setTracks_sum(int tracks_sum) {
		this.tracks_sum = tracks_sum;
	}

	public boolean isHas_cup() {
		return has_cup;
	}

	public void setHas_cup(boolean has_cup) {
		this.has_cup = has_cup;
	}

	public int getCup_type() {
		return cup_type;
	}

	public void setCup_type(int cup_type) {
		this.cup_type = cup_type;
	}

	public boolean isHistory_has_cup() {
		return history_has_cup;
	}

	public void setHistory_has_cup(boolean history_has_cup) {
		this.history_has_cup = history_has_cup;
	}

	public String getHistory_cup_type() {
		return history_cup_type;
	}

	public void setHistory_cup_type(String history_cup_type) {
		this.history_cup_type = history_cup_type;
	}

	public boolean is_add_line() {
		return is_add_line;
	}

	public void setIs_add_line(boolean is_add_line) {
		this.is_add_line = is_add_line;
	}

	public AvatarBean getAvatar() {
		return avatar;
	}

	public void setAvatar(AvatarBean avatar) {
		this.avatar = avatar;
	}

	public LogoBean getLogo() {
		return logo;
	}

	public void setLogo(LogoBean logo) {
		this.logo = logo;
	}

	public CoverBean getCover() {
		return cover;
	}

	public void setCover(CoverBean cover) {
		this.cover = cover;
	}

	/**
	 * Six string slots keyed x100 through x600, the same layout as CoverBean below but a separate
	 * type, so a LogoBean cannot be passed where a CoverBean is expected.
	 */
	public static class LogoBean implements Serializable {

        private String x100;
        private String x200;
        private String x300;
        private String x400;
        private String x500;
        private String x600;

        public String getX100() {
            return x100;
        }

        public void setX100(String x100) {
            this.x100 = x100;
        }

        public String getX200() {
            return x200;
        }

        public void setX200(String x200) {
            this.x200 = x200;
        }

        public String getX300() {
            return x300;
        }

        public void setX300(String x300) {
            this.x300 = x300;
        }

        public String getX400() {
            return x400;
        }

        public void setX400(String x400) {
            this.x400 = x400;
        }

        public String getX500() {
            return x500;
        }

        public void setX500(String x500) {
            this.x500 = x500;
        }

        public String getX600() {
            return x600;
        }

        public void setX600(String x600) {
            this.x600 = x600;
        }
    }

    /**
     * A url plus three keyed slots, the same shape as RanchDayModel.DataBean.IconBean although the
     * two types are unrelated; each slot stays null until set.
     */
    public static class AvatarBean implements Serializable {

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
     * Distinct from RanchDayModel.DataBean.DatesBean.CoverBean, which has seven slots starting at
     * x700, so code importing a CoverBean must pick the intended one.
     */
    public static class CoverBean implements Serializable {

        private String x100;
        private String x200;
        private String x300;
        private String x400;
        private String x500;
        private String x600;

        public String getX100() {
            return x100;
        }

        public void setX100(String x100) {
            this.x100 = x100;
        }

        public String getX200() {
            return x200;
        }

        public void setX200(String x200) {
            this.x200 = x200;
        }

        public String getX300() {
            return x300;
        }

        public void setX300(String x300) {
            this.x300 = x300;
        }

        public String getX400() {
            return x400;
        }

        public void setX400(String x400) {
            this.x400 = x400;
        }

        public String getX500() {
            return x500;
        }

        public void setX500(String x500) {
            this.x500 = x500;
        }

        public String getX600() {
            return x600;
        }

        public void setX600(String x600) {
            this.x600 = x600;
        }
    }

}
