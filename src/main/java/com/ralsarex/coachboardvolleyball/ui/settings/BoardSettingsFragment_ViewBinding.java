/*
 * Connects a BoardSettingsFragment to the views of an inflated layout. The constructor looks up
 * each view by id in source and stores it in the fragment's fields. It attaches debounced click
 * listeners that forward to the fragment's three handlers and fills three lists grouping the
 * board-mode, board-color and player-style views. unbind reverses this by nulling the fragment's
 * view fields and detaching every listener the constructor set, so it must follow construction
 * exactly once.
 */
package com.ralsarex.coachboardvolleyball.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.ralsarex.coachboardvolleyball.R;
import com.ralsarex.coachboardvolleyball.ui.widget.OvalColorSelectionView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BoardSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; null marks a binding that has already been released, which
   * makes any further unbind call fail.
   */
  private BoardSettingsFragment target;

  /**
   * Kept separately from the fragment's field because unbind nulls the fragment's fields first and
   * still needs this reference to remove the click listener afterwards.
   */
  private View boardColorGreenView;

  private View boardColorGrayView;

  private View boardColorWhiteView;

  private View boardBackgroundFullView;

  private View boardBackgroundHalfView;

  private View boardBackgroundOuterLinesOnlyView;

  private View boardBackgroundEmptyView;

  private View playerMode0View;

  private View playerMode1View;

  private View playerMode2View;

  private View playerMode3View;

  /**
   * Every lookup here is required, so a layout missing any of these ids fails the whole binding at
   * construction instead of leaving a null field.
   */
  public BoardSettingsFragment_ViewBinding(final BoardSettingsFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is absent; castView then
    // checks the type, so a layout using another view class for this id fails here rather than at
    // first use.
    view = Utils.findRequiredView(source, R.id.ivBoardColorOptionGreen, "field 'ivBoardColorGreenOption' and method 'onBoardColorClicked'");
    target.ivBoardColorGreenOption = Utils.castView(view, R.id.ivBoardColorOptionGreen, "field 'ivBoardColorGreenOption'", OvalColorSelectionView.class);
    boardColorGreenView = view;
    // The debouncing listener swallows a rapid repeat click, so a double tap reaches
    // onBoardColorClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBoardColorClicked(v);
      }
    });
    // All three color options share onBoardColorClicked, which receives the clicked view and must
    // tell the options apart itself, for example by id or by position in boardColorsImageViews.
    view = Utils.findRequiredView(source, R.id.ivBoardColorOptionGray, "field 'ivBoardColorGrayOption' and method 'onBoardColorClicked'");
    target.ivBoardColorGrayOption = Utils.castView(view, R.id.ivBoardColorOptionGray, "field 'ivBoardColorGrayOption'", OvalColorSelectionView.class);
    boardColorGrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBoardColorClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBoardColorOptionWhite, "field 'ivBoardColorWhiteOption' and method 'onBoardColorClicked'");
    target.ivBoardColorWhiteOption = Utils.castView(view, R.id.ivBoardColorOptionWhite, "field 'ivBoardColorWhiteOption'", OvalColorSelectionView.class);
    boardColorWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBoardColorClicked(v);
      }
    });
    // The four background choices likewise share one handler, onBoardModeSelected, which gets the
    // clicked ImageView.
    view = Utils.findRequiredView(source, R.id.ivBoardBackgroundFull, "field 'ivBoardBackgroundFull' and method 'onBoardModeSelected'");
    target.ivBoardBackgroundFull = Utils.castView(view, R.id.ivBoardBackgroundFull, "field 'ivBoardBackgroundFull'", ImageView.class);
    boardBackgroundFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBoardModeSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBoardBackgroundHalf, "field 'ivBoardBackgroundHalf' and method 'onBoardModeSelected'");
    target.ivBoardBackgroundHalf = Utils.castView(view, R.id.ivBoardBackgroundHalf, "field 'ivBoardBackgroundHalf'", ImageView.class);
    boardBackgroundHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBoardModeSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBoardBackgroundOuterLinesOnly, "field 'ivBoardBackgroundOuterLinesOnly' and method 'onBoardModeSelected'");
    target.ivBoardBackgroundOuterLinesOnly = Utils.castView(view, R.id.ivBoardBackgroundOuterLinesOnly, "field 'ivBoardBackgroundOuterLinesOnly'", ImageView.class);
    boardBackgroundOuterLinesOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBoardModeSelected(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBoardBackgroundEmpty, "field 'ivBoardBackgroundEmpty' and method 'onBoardModeSelected'");
    target.ivBoardBackgroundEmpty = Utils.castView(view, R.id.ivBoardBackgroundEmpty, "field 'ivBoardBackgroundEmpty'", ImageView.class);
    boardBackgroundEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBoardModeSelected(v);
      }
    });
    // The click is bound on the RelativeLayout row, not on its image; the row images are bound
    // separately below without listeners.
    view = Utils.findRequiredView(source, R.id.rlPLayerMode0, "field 'rlPLayerMode0' and method 'onPlayerStyleClicked'");
    target.rlPLayerMode0 = Utils.castView(view, R.id.rlPLayerMode0, "field 'rlPLayerMode0'", RelativeLayout.class);
    playerMode0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayerStyleClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPLayerMode1, "field 'rlPLayerMode1' and method 'onPlayerStyleClicked'");
    target.rlPLayerMode1 = Utils.castView(view, R.id.rlPLayerMode1, "field 'rlPLayerMode1'", RelativeLayout.class);
    playerMode1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayerStyleClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPLayerMode2, "field 'rlPLayerMode2' and method 'onPlayerStyleClicked'");
    target.rlPLayerMode2 = Utils.castView(view, R.id.rlPLayerMode2, "field 'rlPLayerMode2'", RelativeLayout.class);
    playerMode2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayerStyleClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPLayerMode3, "field 'rlPLayerMode3' and method 'onPlayerStyleClicked'");
    target.rlPLayerMode3 = Utils.castView(view, R.id.rlPLayerMode3, "field 'rlPLayerMode3'", RelativeLayout.class);
    playerMode3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayerStyleClicked(v);
      }
    });
    // Bound by id and type only, with no listener, so unbind just nulls these fields.
    target.ivPlayer0Image = Utils.findRequiredViewAsType(source, R.id.ivPlayer0Image, "field 'ivPlayer0Image'", ImageView.class);
    target.ivPlayer1Image = Utils.findRequiredViewAsType(source, R.id.ivPlayer1Image, "field 'ivPlayer1Image'", ImageView.class);
    target.ivPlayer2Image = Utils.findRequiredViewAsType(source, R.id.ivPlayer2Image, "field 'ivPlayer2Image'", ImageView.class);
    target.ivPlayer3Image = Utils.findRequiredViewAsType(source, R.id.ivPlayer3Image, "field 'ivPlayer3Image'", ImageView.class);
    // No listener is attached here to the radio group or any of its buttons.
    target.radioGroupPlayerSize = Utils.findRequiredViewAsType(source, R.id.radioGroupPlayerSize, "field 'radioGroupPlayerSize'", RadioGroup.class);
    target.radioButtonPlSize0 = Utils.findRequiredViewAsType(source, R.id.radioButtonPlSize0, "field 'radioButtonPlSize0'", RadioButton.class);
    target.radioButtonPlSize1 = Utils.findRequiredViewAsType(source, R.id.radioButtonPlSize1, "field 'radioButtonPlSize1'", RadioButton.class);
    target.radioButtonPlSize2 = Utils.findRequiredViewAsType(source, R.id.radioButtonPlSize2, "field 'radioButtonPlSize2'", RadioButton.class);
    // The same ids are looked up again so list order is fixed: index 0 Full, 1 Half, 2
    // OuterLinesOnly, 3 Empty, holding the same view objects as the single fields. Because each
    // lookup is required, none can be null, so the filtered list always has size 4.
    target.boardModesImageViews = Utils.listFilteringNull(new ImageView[]{
        Utils.findRequiredViewAsType(source, R.id.ivBoardBackgroundFull, "field 'boardModesImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivBoardBackgroundHalf, "field 'boardModesImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivBoardBackgroundOuterLinesOnly, "field 'boardModesImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivBoardBackgroundEmpty, "field 'boardModesImageViews'", ImageView.class)});
    // Index 0 is green, 1 gray, 2 white, matching the order of the single color fields above; the
    // list always has 3 entries.
    target.boardColorsImageViews = Utils.listFilteringNull(new OvalColorSelectionView[]{
        Utils.findRequiredViewAsType(source, R.id.ivBoardColorOptionGreen, "field 'boardColorsImageViews'", OvalColorSelectionView.class),
        Utils.findRequiredViewAsType(source, R.id.ivBoardColorOptionGray, "field 'boardColorsImageViews'", OvalColorSelectionView.class),
        Utils.findRequiredViewAsType(source, R.id.ivBoardColorOptionWhite, "field 'boardColorsImageViews'", OvalColorSelectionView.class)});
    // Index i holds ivPlayer{i}Image, so position 2, for example, is the image inside the row
    // rlPLayerMode2.
    target.playerStyleImageViews = Utils.listFilteringNull(new ImageView[]{
        Utils.findRequiredViewAsType(source, R.id.ivPlayer0Image, "field 'playerStyleImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivPlayer1Image, "field 'playerStyleImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivPlayer2Image, "field 'playerStyleImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivPlayer3Image, "field 'playerStyleImageViews'", ImageView.class)});
  }

  @Override
  public void unbind() {
    // The local copy lets the fields below be nulled after this.target has already been cleared.
    BoardSettingsFragment target = this.target;
    // A second unbind, or one on a binding whose target is gone, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view references lets the released layout's views be collected even
    // while the fragment object itself lives on.
    target.ivBoardColorGreenOption = null;
    target.ivBoardColorGrayOption = null;
    target.ivBoardColorWhiteOption = null;
    target.ivBoardBackgroundFull = null;
    target.ivBoardBackgroundHalf = null;
    target.ivBoardBackgroundOuterLinesOnly = null;
    target.ivBoardBackgroundEmpty = null;
    target.rlPLayerMode0 = null;
    target.rlPLayerMode1 = null;
    target.rlPLayerMode2 = null;
    target.rlPLayerMode3 = null;
    target.ivPlayer0Image = null;
    target.ivPlayer1Image = null;
    target.ivPlayer2Image = null;
    target.ivPlayer3Image = null;
    target.radioGroupPlayerSize = null;
    target.radioButtonPlSize0 = null;
    target.radioButtonPlSize1 = null;
    target.radioButtonPlSize2 = null;
    // The three lists are dropped as a whole; their elements are the same views nulled
    // individually above.
    target.boardModesImageViews = null;
    target.boardColorsImageViews = null;
    target.playerStyleImageViews = null;

    // Each anonymous listener captures the fragment, so removing it stops a click after unbind
    // from calling a handler whose view fields are now null, and breaks the view-to-fragment
    // reference.
    boardColorGreenView.setOnClickListener(null);
    boardColorGreenView = null;
    boardColorGrayView.setOnClickListener(null);
    boardColorGrayView = null;
    boardColorWhiteView.setOnClickListener(null);
    boardColorWhiteView = null;
    boardBackgroundFullView.setOnClickListener(null);
    boardBackgroundFullView = null;
    boardBackgroundHalfView.setOnClickListener(null);
    boardBackgroundHalfView = null;
    boardBackgroundOuterLinesOnlyView.setOnClickListener(null);
    boardBackgroundOuterLinesOnlyView = null;
    boardBackgroundEmptyView.setOnClickListener(null);
    boardBackgroundEmptyView = null;
    // The row views are detached last; after this every field of the binding is null and the
    // object holds nothing.
    playerMode0View.setOnClickListener(null);
    playerMode0View = null;
    playerMode1View.setOnClickListener(null);
    playerMode1View = null;
    playerMode2View.setOnClickListener(null);
    playerMode2View = null;
    playerMode3View.setOnClickListener(null);
    playerMode3View = null;
  }
}
