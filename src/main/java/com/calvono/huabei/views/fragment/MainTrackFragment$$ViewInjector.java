/*
 * Binds the views of MainTrackFragment's layout to the fragment's fields and wires up its click
 * handling, using ButterKnife's Injector contract. inject looks up each id in source through the
 * supplied Finder, casts the view to the type of its field and stores it on target. For 27 of
 * those views it also attaches a DebouncingOnClickListener that forwards the click to
 * target.onClick. reset later sets all 93 fields back to null. The class keeps no state of its
 * own: everything lives on target, so inject must run once the layout exists, and reset only makes
 * sense after inject.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

/**
 * The type parameter is bounded by MainTrackFragment so every field write below type-checks
 * against the fragment's own fields. Because this class assigns those fields directly from the
 * same package, none of them can be private.
 */
public class MainTrackFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.MainTrackFragment> implements ButterKnife.Injector<T> {
    /**
     * Bindings run strictly top to bottom. findRequiredView throws as soon as an id is missing
     * from source. For example, if a layout lacks R.id.ski_map, leftBackButton is already set with
     * its listener attached, but skiMap and everything after it stay untouched. The quoted
     * description string ends up in the exception message, which points to the field that failed.
     * source is whatever the Finder searches, such as a root view.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every binding that also gets a listener. It always holds the view
        // found just before, so each find, cast and setOnClickListener trio has to stay together
        // and in this order, or a listener would land on the wrong view.
        View view;
        // The description names both the field and onClick because this one view serves both. It
        // is read only to build the error text when the lookup fails.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onClick'");
        // castView narrows the plain View to the declared type of leftBackButton. If the layout
        // puts an incompatible widget under this id, ButterKnife raises an IllegalStateException
        // naming the field rather than a bare ClassCastException.
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        // The listener goes on the View object just found, not on the field, so it attaches the
        // same way whatever the field's declared type is.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        // target is final so this anonymous class can capture it. Every bound view
                        // calls this same onClick, so the fragment can tell them apart only from
                        // clickedView, for example by its id. A newly bound view is handled only
                        // if onClick recognises it.
                        target.onClick(clickedView);
                    }
                });
        // skiMap gets no listener, so it skips the view variable and nests the lookup inside the
        // cast. The id and string are passed to both calls only for error reporting.
        target.skiMap = finder.castView(finder.findRequiredView(source, R.id.ski_map, "field 'skiMap'"), R.id.ski_map, "field 'skiMap'");
        // A missing trail_setting id fails here with a message naming both the field and the
        // handler. The bindings above it have already been applied.
        view = finder.findRequiredView(source, R.id.trail_setting, "field 'trailSetting' and method 'onClick'");
        target.trailSetting = finder.castView(view, R.id.trail_setting, "field 'trailSetting'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // locateSelf and shrinkMap each get a separate listener instance. All of them still
        // delegate to the single onClick, so no view-specific state lives in the listeners.
        view = finder.findRequiredView(source, R.id.locate_self, "field 'locateSelf' and method 'onClick'");
        target.locateSelf = finder.castView(view, R.id.locate_self, "field 'locateSelf'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // shrinkMap's click, like every other, passes through the same debounce gate, so a tap
        // here can swallow a tap on another bound view made before the re-enable runs.
        view = finder.findRequiredView(source, R.id.shrink_map, "field 'shrinkMap' and method 'onClick'");
        target.shrinkMap = finder.castView(view, R.id.shrink_map, "field 'shrinkMap'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // A run of display-only views starts here. None of them receive listeners, so making one
        // clickable means switching it to the find, cast and listen form used above, not just
        // handling its id in onClick.
        target.mapRelativeLayout = finder.castView(finder.findRequiredView(source, R.id.map_relative_layout, "field 'mapRelativeLayout'"), R.id.map_relative_layout, "field 'mapRelativeLayout'");
        // Each id is searched across all of source on its own. The order of these lines does not
        // have to follow how the views are nested in the layout.
        target.skiDistance = finder.castView(finder.findRequiredView(source, R.id.ski_distance, "field 'skiDistance'"), R.id.ski_distance, "field 'skiDistance'");
        // textView is bound through R.id.textView as it stands. Renaming either the id or the
        // field changes both the lookup and the error text, and the two strings must keep matching
        // the field for the messages to stay useful.
        target.textView = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
        target.recordTimeText = finder.castView(finder.findRequiredView(source, R.id.record_time_text, "field 'recordTimeText'"), R.id.record_time_text, "field 'recordTimeText'");
        // The preRanks fields (time, speed, distance, dates) plus preDateText and their container
        // are all required. A layout variant without this block fails injection here.
        target.preRanksTime = finder.castView(finder.findRequiredView(source, R.id.pre_ranks_time, "field 'preRanksTime'"), R.id.pre_ranks_time, "field 'preRanksTime'");
        target.preRanksSpeed = finder.castView(finder.findRequiredView(source, R.id.pre_ranks_speed, "field 'preRanksSpeed'"), R.id.pre_ranks_speed, "field 'preRanksSpeed'");
        target.preRanksDistance = finder.castView(finder.findRequiredView(source, R.id.pre_ranks_distance, "field 'preRanksDistance'"), R.id.pre_ranks_distance, "field 'preRanksDistance'");
        target.preRanksDates = finder.castView(finder.findRequiredView(source, R.id.pre_ranks_dates, "field 'preRanksDates'"), R.id.pre_ranks_dates, "field 'preRanksDates'");
        target.preDateText = finder.castView(finder.findRequiredView(source, R.id.pre_date_text, "field 'preDateText'"), R.id.pre_date_text, "field 'preDateText'");
        target.preRanksRelativeLayout = finder.castView(finder.findRequiredView(source, R.id.pre_ranks_relative_layout, "field 'preRanksRelativeLayout'"), R.id.pre_ranks_relative_layout, "field 'preRanksRelativeLayout'");
        // These text fields are only stored. Filling them with values is left entirely to the
        // fragment after inject returns.
        target.totalDistanceText = finder.castView(finder.findRequiredView(source, R.id.total_distance_text, "field 'totalDistanceText'"), R.id.total_distance_text, "field 'totalDistanceText'");
        target.verticalDistance = finder.castView(finder.findRequiredView(source, R.id.vertical_distance, "field 'verticalDistance'"), R.id.vertical_distance, "field 'verticalDistance'");
        target.cableCarRanks = finder.castView(finder.findRequiredView(source, R.id.cable_car_ranks, "field 'cableCarRanks'"), R.id.cable_car_ranks, "field 'cableCarRanks'");
        // formOneLayout and formTwoLayout are bound as plain references. Any switching between the
        // two has to be done by the fragment using these fields.
        target.formOneLayout = finder.castView(finder.findRequiredView(source, R.id.form_one_layout, "field 'formOneLayout'"), R.id.form_one_layout, "field 'formOneLayout'");
        target.mostSpeedText = finder.castView(finder.findRequiredView(source, R.id.most_speed_text, "field 'mostSpeedText'"), R.id.most_speed_text, "field 'mostSpeedText'");
        target.mostSlopeText = finder.castView(finder.findRequiredView(source, R.id.most_slope_text, "field 'mostSlopeText'"), R.id.most_slope_text, "field 'mostSlopeText'");
        target.elevationText = finder.castView(finder.findRequiredView(source, R.id.elevation_text, "field 'elevationText'"), R.id.elevation_text, "field 'elevationText'");
        target.formTwoLayout = finder.castView(finder.findRequiredView(source, R.id.form_two_layout, "field 'formTwoLayout'"), R.id.form_two_layout, "field 'formTwoLayout'");
        // startRecordButton begins the recording controls. pauseRecordButton, continueRecordButton
        // and endRecordButton further down share the same onClick and the same debounce behaviour.
        view = finder.findRequiredView(source, R.id.start_record_button, "field 'startRecordButton' and method 'onClick'");
        target.startRecordButton = finder.castView(view, R.id.start_record_button, "field 'startRecordButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // massButton and the later massButton2 are distinct ids and distinct fields. Both forward
        // to onClick with their own view, so onClick can react to them differently.
        view = finder.findRequiredView(source, R.id.mass_button, "field 'massButton' and method 'onClick'");
        target.massButton = finder.castView(view, R.id.mass_button, "field 'massButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // themeNameText, rootLayout and the trail search views that follow are bound without
        // listeners. They are reached only through these fields.
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.rootLayout = finder.castView(finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'"), R.id.root_layout, "field 'rootLayout'");
        target.trailSearch = finder.castView(finder.findRequiredView(source, R.id.trail_search, "field 'trailSearch'"), R.id.trail_search, "field 'trailSearch'");
        target.trailSearchLayout = finder.castView(finder.findRequiredView(source, R.id.trail_search_layout, "field 'trailSearchLayout'"), R.id.trail_search_layout, "field 'trailSearchLayout'");
        // sendBarrage is clickable, while barrageEditor, bound just after, is not. Any reaction to
        // the editor itself has to be set up by the fragment.
        view = finder.findRequiredView(source, R.id.send_barrage, "field 'sendBarrage' and method 'onClick'");
        target.sendBarrage = finder.castView(view, R.id.send_barrage, "field 'sendBarrage'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        target.barrageEditor = finder.castView(finder.findRequiredView(source, R.id.barrage_editor, "field 'barrageEditor'"), R.id.barrage_editor, "field 'barrageEditor'");
        // filterButton's click goes to the shared onClick like the rest. Nothing here passes extra
        // data beyond the clicked view.
        view = finder.findRequiredView(source, R.id.filter_button, "field 'filterButton' and method 'onClick'");
        target.filterButton = finder.castView(view, R.id.filter_button, "field 'filterButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // pause, continue and end each get a debounced listener. Tapping pause and then continue
        // before the posted re-enable has run would have the second tap dropped.
        view = finder.findRequiredView(source, R.id.pause_record_button, "field 'pauseRecordButton' and method 'onClick'");
        target.pauseRecordButton = finder.castView(view, R.id.pause_record_button, "field 'pauseRecordButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.continue_record_button, "field 'continueRecordButton' and method 'onClick'");
        target.continueRecordButton = finder.castView(view, R.id.continue_record_button, "field 'continueRecordButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // endRecordButton is required like the others. Its binding must exist for injection to get
        // past this point and reach the bindings below.
        view = finder.findRequiredView(source, R.id.end_record_button, "field 'endRecordButton' and method 'onClick'");
        target.endRecordButton = finder.castView(view, R.id.end_record_button, "field 'endRecordButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // inputId is stored only as a field, with no click binding.
        target.inputId = finder.castView(finder.findRequiredView(source, R.id.input_id, "field 'inputId'"), R.id.input_id, "field 'inputId'");
        // The view under R.id.test is bound and made clickable the same way as every other button.
        // If a layout lacks that id, injection stops here.
        view = finder.findRequiredView(source, R.id.test, "field 'test' and method 'onClick'");
        target.test = finder.castView(view, R.id.test, "field 'test'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // timerGifImage, gifLayout and hintText are plain references. The nearby knowButton and
        // closeHintButton are the clickable members of this group.
        target.timerGifImage = finder.castView(finder.findRequiredView(source, R.id.timer_gif_image, "field 'timerGifImage'"), R.id.timer_gif_image, "field 'timerGifImage'");
        target.gifLayout = finder.castView(finder.findRequiredView(source, R.id.gif_layout, "field 'gifLayout'"), R.id.gif_layout, "field 'gifLayout'");
        target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
        // knowButton forwards to onClick. The fragment decides what a tap on it does, based on the
        // view it receives.
        view = finder.findRequiredView(source, R.id.know_button, "field 'knowButton' and method 'onClick'");
        target.knowButton = finder.castView(view, R.id.know_button, "field 'knowButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // syncRanchLayout is bound without a listener, even though it sits between two clickable
        // buttons.
        target.syncRanchLayout = finder.castView(finder.findRequiredView(source, R.id.sync_ranch_layout, "field 'syncRanchLayout'"), R.id.sync_ranch_layout, "field 'syncRanchLayout'");
        view = finder.findRequiredView(source, R.id.close_hint_button, "field 'closeHintButton' and method 'onClick'");
        target.closeHintButton = finder.castView(view, R.id.close_hint_button, "field 'closeHintButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // skiDistanceText and defeatCountText are display fields. Only shareTrailButton in this
        // stretch reacts to taps.
        target.skiDistanceText = finder.castView(finder.findRequiredView(source, R.id.ski_distance_text, "field 'skiDistanceText'"), R.id.ski_distance_text, "field 'skiDistanceText'");
        target.defeatCountText = finder.castView(finder.findRequiredView(source, R.id.defeat_count_text, "field 'defeatCountText'"), R.id.defeat_count_text, "field 'defeatCountText'");
        view = finder.findRequiredView(source, R.id.share_trail_button, "field 'shareTrailButton' and method 'onClick'");
        target.shareTrailButton = finder.castView(view, R.id.share_trail_button, "field 'shareTrailButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        target.checkLayout = finder.castView(finder.findRequiredView(source, R.id.check_layout, "field 'checkLayout'"), R.id.check_layout, "field 'checkLayout'");
        // ranchRankText is wired for clicks even though it is a text field. Any View can carry a
        // DebouncingOnClickListener, so the clickable set is not limited to buttons.
        view = finder.findRequiredView(source, R.id.ranch_rank_text, "field 'ranchRankText' and method 'onClick'");
        target.ranchRankText = finder.castView(view, R.id.ranch_rank_text, "field 'ranchRankText'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        target.ranchRankHint = finder.castView(finder.findRequiredView(source, R.id.ranch_rank_hint, "field 'ranchRankHint'"), R.id.ranch_rank_hint, "field 'ranchRankHint'");
        target.mainTrackLayout = finder.castView(finder.findRequiredView(source, R.id.main_track_layout, "field 'mainTrackLayout'"), R.id.main_track_layout, "field 'mainTrackLayout'");
        // skiRank gets its own debounced listener. A quick tap on it right after ranchRankText can
        // be dropped by the debounce.
        view = finder.findRequiredView(source, R.id.ski_rank, "field 'skiRank' and method 'onClick'");
        target.skiRank = finder.castView(view, R.id.ski_rank, "field 'skiRank'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // queryUserInfo, querySearchResult and the data layout containers after them are only
        // stored. Their content and visibility are left to the fragment.
        target.queryUserInfo = finder.castView(finder.findRequiredView(source, R.id.query_user_info, "field 'queryUserInfo'"), R.id.query_user_info, "field 'queryUserInfo'");
        target.querySearchResult = finder.castView(finder.findRequiredView(source, R.id.query_search_result, "field 'querySearchResult'"), R.id.query_search_result, "field 'querySearchResult'");
        target.bottomControlLayout = finder.castView(finder.findRequiredView(source, R.id.bottom_control_layout, "field 'bottomControlLayout'"), R.id.bottom_control_layout, "field 'bottomControlLayout'");
        target.skiDataLayout = finder.castView(finder.findRequiredView(source, R.id.ski_data_layout, "field 'skiDataLayout'"), R.id.ski_data_layout, "field 'skiDataLayout'");
        target.allDataLayout = finder.castView(finder.findRequiredView(source, R.id.all_data_layout, "field 'allDataLayout'"), R.id.all_data_layout, "field 'allDataLayout'");
        target.newSystem = finder.castView(finder.findRequiredView(source, R.id.new_system, "field 'newSystem'"), R.id.new_system, "field 'newSystem'");
        // The chat controls come in two sets, an unsuffixed one and one suffixed 2. Each set has
        // its own connect button, newSystem view, chatLayout and voiceRecorder, and both sets are
        // required, so a layout must contain every one of these ids.
        view = finder.findRequiredView(source, R.id.chat_conntcting_button, "field 'chatConntctingButton' and method 'onClick'");
        target.chatConntctingButton = finder.castView(view, R.id.chat_conntcting_button, "field 'chatConntctingButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        target.sendHintText = finder.castView(finder.findRequiredView(source, R.id.send_hint_text, "field 'sendHintText'"), R.id.send_hint_text, "field 'sendHintText'");
        target.chatLayout = finder.castView(finder.findRequiredView(source, R.id.chat_layout, "field 'chatLayout'"), R.id.chat_layout, "field 'chatLayout'");
        target.voiceRecorder = finder.castView(finder.findRequiredView(source, R.id.voice_recorder, "field 'voiceRecorder'"), R.id.voice_recorder, "field 'voiceRecorder'");
        // massButton2 follows the same find, cast and listen order as massButton. It must keep its
        // own find line so that view points at mass_button_2 when the listener is attached.
        view = finder.findRequiredView(source, R.id.mass_button_2, "field 'massButton2' and method 'onClick'");
        target.massButton2 = finder.castView(view, R.id.mass_button_2, "field 'massButton2'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // chatConntctingButton2 mirrors chatConntctingButton. Because both call the same onClick,
        // telling them apart rests entirely on the clicked view.
        view = finder.findRequiredView(source, R.id.chat_conntcting_button_2, "field 'chatConntctingButton2' and method 'onClick'");
        target.chatConntctingButton2 = finder.castView(view, R.id.chat_conntcting_button_2, "field 'chatConntctingButton2'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        target.newSystem2 = finder.castView(finder.findRequiredView(source, R.id.new_system_2, "field 'newSystem2'"), R.id.new_system_2, "field 'newSystem2'");
        target.chatLayout2 = finder.castView(finder.findRequiredView(source, R.id.chat_layout_2, "field 'chatLayout2'"), R.id.chat_layout_2, "field 'chatLayout2'");
        target.voiceRecorder2 = finder.castView(finder.findRequiredView(source, R.id.voice_recorder_2, "field 'voiceRecorder2'"), R.id.voice_recorder_2, "field 'voiceRecorder2'");
        // userHeadInMap is stored without a listener.
        target.userHeadInMap = finder.castView(finder.findRequiredView(source, R.id.user_head_in_map, "field 'userHeadInMap'"), R.id.user_head_in_map, "field 'userHeadInMap'");
        // inviteInfoButton is the only clickable view between the second chat set and the match
        // window views.
        view = finder.findRequiredView(source, R.id.invite_info_button, "field 'inviteInfoButton' and method 'onClick'");
        target.inviteInfoButton = finder.castView(view, R.id.invite_info_button, "field 'inviteInfoButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // matchWindowViewPager and viewPagerIndicator are only stored here. Any adapter, or any
        // link between pager and indicator, has to be set up by the fragment after inject returns,
        // because nothing here connects them.
        target.matchWindowViewPager = finder.castView(finder.findRequiredView(source, R.id.match_window_view_pager, "field 'matchWindowViewPager'"), R.id.match_window_view_pager, "field 'matchWindowViewPager'");
        target.viewPagerIndicator = finder.castView(finder.findRequiredView(source, R.id.view_pager_indicator, "field 'viewPagerIndicator'"), R.id.view_pager_indicator, "field 'viewPagerIndicator'");
        target.matchWindowLayout = finder.castView(finder.findRequiredView(source, R.id.match_window_layout, "field 'matchWindowLayout'"), R.id.match_window_layout, "field 'matchWindowLayout'");
        // The GPS status text, image and container are bound as three separate fields, none of
        // them clickable.
        target.gpsStatusHintText = finder.castView(finder.findRequiredView(source, R.id.gps_status_hint_text, "field 'gpsStatusHintText'"), R.id.gps_status_hint_text, "field 'gpsStatusHintText'");
        target.gpsImage = finder.castView(finder.findRequiredView(source, R.id.gps_image, "field 'gpsImage'"), R.id.gps_image, "field 'gpsImage'");
        target.gpsLayout = finder.castView(finder.findRequiredView(source, R.id.gps_layout, "field 'gpsLayout'"), R.id.gps_layout, "field 'gpsLayout'");
        // deletePreLayout is a container that receives a click listener. A tap on one of its
        // children reaches this listener only if that child does not handle the click itself.
        view = finder.findRequiredView(source, R.id.delete_pre_layout, "field 'deletePreLayout' and method 'onClick'");
        target.deletePreLayout = finder.castView(view, R.id.delete_pre_layout, "field 'deletePreLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // The ski and today distance layouts and texts are plain references, ready for the
        // fragment to fill in or show and hide.
        target.skiDistanceLayout = finder.castView(finder.findRequiredView(source, R.id.ski_distance_layout, "field 'skiDistanceLayout'"), R.id.ski_distance_layout, "field 'skiDistanceLayout'");
        target.todaySkiLayout = finder.castView(finder.findRequiredView(source, R.id.today_ski_layout, "field 'todaySkiLayout'"), R.id.today_ski_layout, "field 'todaySkiLayout'");
        target.todayDistanceText = finder.castView(finder.findRequiredView(source, R.id.today_distance_text, "field 'todayDistanceText'"), R.id.today_distance_text, "field 'todayDistanceText'");
        target.todayDistanceLayout = finder.castView(finder.findRequiredView(source, R.id.today_distance_layout, "field 'todayDistanceLayout'"), R.id.today_distance_layout, "field 'todayDistanceLayout'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        // seeAll is clickable and forwards to the shared onClick.
        view = finder.findRequiredView(source, R.id.see_all, "field 'seeAll' and method 'onClick'");
        target.seeAll = finder.castView(view, R.id.see_all, "field 'seeAll'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // The non-full-screen and full-screen map bottom bars are both bound up front. Switching
        // between them later needs no further lookups.
        target.noFullScreenMapBottom = finder.castView(finder.findRequiredView(source, R.id.no_full_screen_map_bottom, "field 'noFullScreenMapBottom'"), R.id.no_full_screen_map_bottom, "field 'noFullScreenMapBottom'");
        target.barrageOnOff2 = finder.castView(finder.findRequiredView(source, R.id.barrage_on_off2, "field 'barrageOnOff2'"), R.id.barrage_on_off2, "field 'barrageOnOff2'");
        target.fullScreenMapBottom = finder.castView(finder.findRequiredView(source, R.id.full_screen_map_bottom, "field 'fullScreenMapBottom'"), R.id.full_screen_map_bottom, "field 'fullScreenMapBottom'");
        target.trailDownArrow = finder.castView(finder.findRequiredView(source, R.id.trail_down_arrow, "field 'trailDownArrow'"), R.id.trail_down_arrow, "field 'trailDownArrow'");
        // rankButton and daemonSetting are two more debounced clickable views that share the
        // single onClick.
        view = finder.findRequiredView(source, R.id.rank_button, "field 'rankButton' and method 'onClick'");
        target.rankButton = finder.castView(view, R.id.rank_button, "field 'rankButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.daemon_setting, "field 'daemonSetting' and method 'onClick'");
        target.daemonSetting = finder.castView(view, R.id.daemon_setting, "field 'daemonSetting'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // challengeGameButton has no listener of its own, while its neighbour challengeGameLayout
        // does. If the button is a clickable widget it takes its own taps, so only taps outside it
        // reach the layout's handler.
        target.challengeGameButton = finder.castView(finder.findRequiredView(source, R.id.challenge_game_button, "field 'challengeGameButton'"), R.id.challenge_game_button, "field 'challengeGameButton'");
        view = finder.findRequiredView(source, R.id.challenge_game_layout, "field 'challengeGameLayout' and method 'onClick'");
        target.challengeGameLayout = finder.castView(view, R.id.challenge_game_layout, "field 'challengeGameLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // The second challenge pair repeats the same split: the button is stored only, and the
        // layout carries the listener.
        target.challengeGameButton2 = finder.castView(finder.findRequiredView(source, R.id.challenge_game_button2, "field 'challengeGameButton2'"), R.id.challenge_game_button2, "field 'challengeGameButton2'");
        view = finder.findRequiredView(source, R.id.challenge_game_layout2, "field 'challengeGameLayout2' and method 'onClick'");
        target.challengeGameLayout2 = finder.castView(view, R.id.challenge_game_layout2, "field 'challengeGameLayout2'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // matchName and matchName2 are the last bindings. Because lookups stop at the first
        // failure, any missing id earlier in the method leaves these unset.
        target.matchName = finder.castView(finder.findRequiredView(source, R.id.match_name, "field 'matchName'"), R.id.match_name, "field 'matchName'");
        target.matchName2 = finder.castView(finder.findRequiredView(source, R.id.match_name2, "field 'matchName2'"), R.id.match_name2, "field 'matchName2'");
    }

    /**
     * Sets every field that inject assigned back to null, so the fragment stops referencing the
     * old view hierarchy. Only the fields are cleared: the listeners stay attached to their views
     * and still hold target. Since it only writes nulls, calling it before inject or twice has no
     * further effect.
     */
    @Override public void reset(T target) {
        // After reset, fragment code that reads any of these fields sees null until inject runs
        // again.
        target.leftBackButton = null;
        target.skiMap = null;
        target.trailSetting = null;
        target.locateSelf = null;
        target.shrinkMap = null;
        target.mapRelativeLayout = null;
        target.skiDistance = null;
        target.textView = null;
        target.recordTimeText = null;
        target.preRanksTime = null;
        target.preRanksSpeed = null;
        target.preRanksDistance = null;
        target.preRanksDates = null;
        target.preDateText = null;
        target.preRanksRelativeLayout = null;
        target.totalDistanceText = null;
        target.verticalDistance = null;
        target.cableCarRanks = null;
        target.formOneLayout = null;
        target.mostSpeedText = null;
        target.mostSlopeText = null;
        target.elevationText = null;
        target.formTwoLayout = null;
        // Clickable views are cleared in the same pass as plain ones. There is no separate step
        // that removes listeners.
        target.startRecordButton = null;
        target.massButton = null;
        target.themeNameText = null;
        target.rootLayout = null;
        target.trailSearch = null;
        target.trailSearchLayout = null;
        target.sendBarrage = null;
        target.barrageEditor = null;
        target.filterButton = null;
        target.pauseRecordButton = null;
        target.continueRecordButton = null;
        target.endRecordButton = null;
        target.inputId = null;
        target.test = null;
        target.timerGifImage = null;
        target.gifLayout = null;
        target.hintText = null;
        target.knowButton = null;
        target.syncRanchLayout = null;
        target.closeHintButton = null;
        target.skiDistanceText = null;
        target.defeatCountText = null;
        target.shareTrailButton = null;
        target.checkLayout = null;
        target.ranchRankText = null;
        target.ranchRankHint = null;
        target.mainTrackLayout = null;
        target.skiRank = null;
        target.queryUserInfo = null;
        target.querySearchResult = null;
        target.bottomControlLayout = null;
        target.skiDataLayout = null;
        target.allDataLayout = null;
        target.newSystem = null;
        // The two chat sets are cleared field by field, just as they were bound. Each suffixed
        // field needs its own line here.
        target.chatConntctingButton = null;
        target.sendHintText = null;
        target.chatLayout = null;
        target.voiceRecorder = null;
        target.massButton2 = null;
        target.chatConntctingButton2 = null;
        target.newSystem2 = null;
        target.chatLayout2 = null;
        target.voiceRecorder2 = null;
        target.userHeadInMap = null;
        target.inviteInfoButton = null;
        target.matchWindowViewPager = null;
        target.viewPagerIndicator = null;
        target.matchWindowLayout = null;
        target.gpsStatusHintText = null;
        target.gpsImage = null;
        target.gpsLayout = null;
        target.deletePreLayout = null;
        target.skiDistanceLayout = null;
        target.todaySkiLayout = null;
        target.todayDistanceText = null;
        target.todayDistanceLayout = null;
        target.progressBar = null;
        target.seeAll = null;
        target.noFullScreenMapBottom = null;
        target.barrageOnOff2 = null;
        target.fullScreenMapBottom = null;
        target.trailDownArrow = null;
        target.rankButton = null;
        target.daemonSetting = null;
        target.challengeGameButton = null;
        target.challengeGameLayout = null;
        target.challengeGameButton2 = null;
        target.challengeGameLayout2 = null;
        target.matchName = null;
        // This list mirrors inject's assignments one for one. A field added to inject but not here
        // would keep its old view after reset.
        target.matchName2 = null;
    }
}
