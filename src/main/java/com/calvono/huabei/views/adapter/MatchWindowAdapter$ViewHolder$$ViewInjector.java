/*
 * Copies view references from an inflated match-window page into the twenty fields of
 * MatchWindowAdapter.ViewHolder, and can clear them again. ButterKnife.inject in the holder's
 * constructor calls inject. Each field is looked up by its layout id in source and cast to the
 * field's declared type. reset sets every field back to null so the holder no longer points at
 * those views. The ids and field names here must stay in step with the annotated fields of the
 * holder and with the match_window_layout resource.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class MatchWindowAdapter$ViewHolder$$ViewInjector<T extends MatchWindowAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field goes through findRequiredView, so a layout that lacks any of these ids makes
   * injection fail with an exception naming the field in the quoted string, rather than leaving
   * the field null. castView fails in the same way when the view found is not of the field's type,
   * for example if match_cover were not an ImageView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.matchTitle = finder.castView(finder.findRequiredView(source, R.id.match_title, "field 'matchTitle'"), R.id.match_title, "field 'matchTitle'");
    target.ruleText = finder.castView(finder.findRequiredView(source, R.id.rule_text, "field 'ruleText'"), R.id.rule_text, "field 'ruleText'");
    target.matchRule = finder.castView(finder.findRequiredView(source, R.id.match_rule, "field 'matchRule'"), R.id.match_rule, "field 'matchRule'");
    target.prizeText = finder.castView(finder.findRequiredView(source, R.id.prize_text, "field 'prizeText'"), R.id.prize_text, "field 'prizeText'");
    target.matchPrize = finder.castView(finder.findRequiredView(source, R.id.match_prize, "field 'matchPrize'"), R.id.match_prize, "field 'matchPrize'");
    target.matchMedal = finder.castView(finder.findRequiredView(source, R.id.match_medal, "field 'matchMedal'"), R.id.match_medal, "field 'matchMedal'");
    target.matchDescTextLayout = finder.castView(finder.findRequiredView(source, R.id.match_desc_text_layout, "field 'matchDescTextLayout'"), R.id.match_desc_text_layout, "field 'matchDescTextLayout'");
    target.isAgreeAllItem = finder.castView(finder.findRequiredView(source, R.id.is_agree_all_item, "field 'isAgreeAllItem'"), R.id.is_agree_all_item, "field 'isAgreeAllItem'");
    target.notChallengeGame = finder.castView(finder.findRequiredView(source, R.id.not_challenge_game, "field 'notChallengeGame'"), R.id.not_challenge_game, "field 'notChallengeGame'");
    target.challengeGame = finder.castView(finder.findRequiredView(source, R.id.challenge_game, "field 'challengeGame'"), R.id.challenge_game, "field 'challengeGame'");
    target.challengeOrNotLayout = finder.castView(finder.findRequiredView(source, R.id.challenge_or_not_layout, "field 'challengeOrNotLayout'"), R.id.challenge_or_not_layout, "field 'challengeOrNotLayout'");
    target.matchWindowLayout = finder.castView(finder.findRequiredView(source, R.id.match_window_layout, "field 'matchWindowLayout'"), R.id.match_window_layout, "field 'matchWindowLayout'");
    target.sureText = finder.castView(finder.findRequiredView(source, R.id.sure_text, "field 'sureText'"), R.id.sure_text, "field 'sureText'");
    target.matchCover = finder.castView(finder.findRequiredView(source, R.id.match_cover, "field 'matchCover'"), R.id.match_cover, "field 'matchCover'");
    target.matchTime = finder.castView(finder.findRequiredView(source, R.id.match_time, "field 'matchTime'"), R.id.match_time, "field 'matchTime'");
    target.matchTimeText = finder.castView(finder.findRequiredView(source, R.id.match_time_text, "field 'matchTimeText'"), R.id.match_time_text, "field 'matchTimeText'");
    target.progressBarLayout = finder.castView(finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'"), R.id.progress_bar_layout, "field 'progressBarLayout'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    // The field keeps its spelling completionDrgree while its id is completion_degree. The quoted
    // string is the field name, so any error message shows the field's spelling.
    target.completionDrgree = finder.castView(finder.findRequiredView(source, R.id.completion_degree, "field 'completionDrgree'"), R.id.completion_degree, "field 'completionDrgree'");
    target.restKM = finder.castView(finder.findRequiredView(source, R.id.rest_KM, "field 'restKM'"), R.id.rest_KM, "field 'restKM'");
  }

  /**
   * Clears the same twenty fields that inject sets, in the same order. A field added to inject
   * needs a matching null here so that reset releases every view.
   */
  @Override public void reset(T target) {
    target.matchTitle = null;
    target.ruleText = null;
    target.matchRule = null;
    target.prizeText = null;
    target.matchPrize = null;
    target.matchMedal = null;
    target.matchDescTextLayout = null;
    target.isAgreeAllItem = null;
    target.notChallengeGame = null;
    target.challengeGame = null;
    target.challengeOrNotLayout = null;
    target.matchWindowLayout = null;
    target.sureText = null;
    target.matchCover = null;
    target.matchTime = null;
    target.matchTimeText = null;
    target.progressBarLayout = null;
    target.progressBar = null;
    target.completionDrgree = null;
    target.restKM = null;
  }
}
