/*
 * Settings screen for the coaching board: board color, board mode (field background), player style
 * and player size. Each choice is written to Prefs under a "PARAMETER_…" key and posted as an
 * event on the App bus, and the screen's selection state is rebuilt from those Prefs values.
 * onCreateView inflates and binds the views, and onActivityCreated, which runs afterwards,
 * restores the stored state and only then attaches the size listener. The color handler updates
 * its views directly. The mode and style handlers store the new value and then re-run the restore
 * methods so the highlight follows what was stored.
 */
package com.ralsarex.coachboardvolleyball.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsarex.coachboardvolleyball.R;
import com.ralsarex.coachboardvolleyball.app.App;
import com.ralsarex.coachboardvolleyball.ui.widget.OvalColorSelectionView;

import events.BoardColorChangedEvent;
import events.BoardModeChangedEvent;
import events.PlayerSizeChangedEvent;
import events.PlayerStyleChangedEvent;

import java.util.List;

import common.SettingsStore;

import di.Injectable;

import storage.Prefs;

public class BoardSettingsFragment extends Fragment implements Injectable {

    Unbinder unbinder;

    @BindView(R.id.ivPlayer0Image)
    ImageView ivPlayer0Image;
    @BindView(R.id.ivPlayer1Image)
    ImageView ivPlayer1Image;
    @BindView(R.id.ivPlayer2Image)
    ImageView ivPlayer2Image;
    @BindView(R.id.ivPlayer3Image)
    ImageView ivPlayer3Image;
    /**
     * Listed in style order 0–3, so resetting them together dims every style before the stored one
     * is highlighted.
     */
    @BindViews({R.id.ivPlayer0Image, R.id.ivPlayer1Image, R.id.ivPlayer2Image, R.id.ivPlayer3Image})
    List<ImageView> playerStyleImageViews;
    /**
     * Tap targets for player styles; rlPLayerMode0–3 store styles 0–3, which restorePlayerSettings
     * shows on ivPlayer0Image–ivPlayer3Image.
     */
    @BindView(R.id.rlPLayerMode0)
    RelativeLayout rlPLayerMode0;
    @BindView(R.id.rlPLayerMode1)
    RelativeLayout rlPLayerMode1;
    @BindView(R.id.rlPLayerMode2)
    RelativeLayout rlPLayerMode2;
    @BindView(R.id.rlPLayerMode3)
    RelativeLayout rlPLayerMode3;

    /**
     * Color values used throughout: white is 1, gray is 2, green is 3.
     */
    @BindView(R.id.ivBoardColorOptionWhite)
    OvalColorSelectionView ivBoardColorWhiteOption;
    @BindView(R.id.ivBoardColorOptionGray)
    OvalColorSelectionView ivBoardColorGrayOption;
    @BindView(R.id.ivBoardColorOptionGreen)
    OvalColorSelectionView ivBoardColorGreenOption;
    @BindViews({R.id.ivBoardColorOptionWhite, R.id.ivBoardColorOptionGray, R.id
            .ivBoardColorOptionGreen})
    List<OvalColorSelectionView> boardColorsImageViews;

    /**
     * Board mode previews for modes 1 (full), 2 (half), 3 (outer lines only) and 4 (empty). Their
     * drawables follow the board color through updateBoardBackground.
     */
    @BindView(R.id.ivBoardBackgroundFull)
    ImageView ivBoardBackgroundFull;
    @BindView(R.id.ivBoardBackgroundHalf)
    ImageView ivBoardBackgroundHalf;
    @BindView(R.id.ivBoardBackgroundOuterLinesOnly)
    ImageView ivBoardBackgroundOuterLinesOnly;
    @BindView(R.id.ivBoardBackgroundEmpty)
    ImageView ivBoardBackgroundEmpty;
    @BindViews({R.id.ivBoardBackgroundFull, R.id.ivBoardBackgroundHalf, R.id
            .ivBoardBackgroundOuterLinesOnly, R.id.ivBoardBackgroundEmpty})
    List<ImageView> boardModesImageViews;

    /**
     * Sizes 0, 1 and 2 map to radioButtonPlSize0–2.
     */
    @BindView(R.id.radioGroupPlayerSize)
    RadioGroup radioGroupPlayerSize;
    @BindView(R.id.radioButtonPlSize0)
    RadioButton radioButtonPlSize0;
    @BindView(R.id.radioButtonPlSize1)
    RadioButton radioButtonPlSize1;
    @BindView(R.id.radioButtonPlSize2)
    RadioButton radioButtonPlSize2;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static BoardSettingsFragment newInstance() {

        Bundle args = new Bundle();

        BoardSettingsFragment fragment = new BoardSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the whole screen from Prefs. When nothing is stored, the defaults are color 3
     * (green), mode 1 (full), style 0 and size 0. It redraws player style and size the same way
     * restorePlayerSettings does.
     */
    private void restoreBoardSettings() {
        final int boardColorUsed = Prefs.get("PARAMETER_BOARD_COLOR", 3);
        final int boardModeUsed = Prefs.get("PARAMETER_BOARD_MODE", 1);
        final int boardPlayerStyleUsed = Prefs.get("PARAMETER_PLAYER_STYLE", 0);
        final int playerSizeUsed = Prefs.get("PARAMETER_PLAYER_SIZE", 0);

        // Every option is cleared first so only one ends up selected. A stored value outside 1–3
        // leaves none selected.
        setColorsSelected(boardColorsImageViews, false);
        if (boardColorUsed == 2) {
            ivBoardColorGrayOption.setSelected(true);
        } else if (boardColorUsed == 3) {
            ivBoardColorGreenOption.setSelected(true);
        } else if (boardColorUsed == 1) {
            ivBoardColorWhiteOption.setSelected(true);
        }

        // All modes drop to alpha 0.4, then the stored mode is raised to 1. For example, stored
        // mode 3 highlights only the outer-lines preview.
        setImagesSelectedState(boardModesImageViews, false);
        switch (boardModeUsed) {
            case 1:
                ivBoardBackgroundFull.setSelected(true);
                ivBoardBackgroundFull.setAlpha(1f);
                break;
            case 2:
                ivBoardBackgroundHalf.setSelected(true);
                ivBoardBackgroundHalf.setAlpha(1f);
                break;
            case 3:
                ivBoardBackgroundOuterLinesOnly.setSelected(true);
                ivBoardBackgroundOuterLinesOnly.setAlpha(1f);
                break;
            case 4:
                ivBoardBackgroundEmpty.setSelected(true);
                ivBoardBackgroundEmpty.setAlpha(1f);
                break;
        }

        // Recolors the four previews to the stored color; for example, a stored 2 switches them to
        // the gray drawables.
        updateBoardBackground(boardColorUsed);

        // Every style preview gets the same blue drawable, so styles differ only by selection and
        // alpha.
        ivPlayer0Image.setImageResource(R.drawable.player_color_blue);
        ivPlayer1Image.setImageResource(R.drawable.player_color_blue);
        ivPlayer2Image.setImageResource(R.drawable.player_color_blue);
        ivPlayer3Image.setImageResource(R.drawable.player_color_blue);

        setImagesSelectedState(playerStyleImageViews, false);
        switch (boardPlayerStyleUsed) {
            case 3:
                ivPlayer3Image.setSelected(true);
                ivPlayer3Image.setAlpha(1f);
                break;
            case 2:
                ivPlayer2Image.setSelected(true);
                ivPlayer2Image.setAlpha(1f);
                break;
            case 1:
                ivPlayer1Image.setSelected(true);
                ivPlayer1Image.setAlpha(1f);
                break;
            case 0:
                ivPlayer0Image.setSelected(true);
                ivPlayer0Image.setAlpha(1f);
                break;
        }

        // A stored size outside 0–2 leaves the radio group as it was.
        if (playerSizeUsed == 0) {
            radioButtonPlSize0.setChecked(true);
        } else if (playerSizeUsed == 1) {
            radioButtonPlSize1.setChecked(true);
        } else if (playerSizeUsed == 2) {
            radioButtonPlSize2.setChecked(true);
        }
    }

    /**
     * Swaps all four mode previews to the drawable set of the given color. Any value other than 1,
     * 2 or 3 leaves the images unchanged.
     */
    private void updateBoardBackground(final int boardColorUsed) {
        if (boardColorUsed == 2) {
            ivBoardBackgroundFull.setImageResource(R.drawable.field_full_gray);
            ivBoardBackgroundHalf.setImageResource(R.drawable.field_half_gray);
            ivBoardBackgroundOuterLinesOnly.setImageResource(R.drawable
                    .field_outer_lines_gray);
            ivBoardBackgroundEmpty.setImageResource(R.drawable.field_empty_gray);
        } else if (boardColorUsed == 3) {
            ivBoardBackgroundFull.setImageResource(R.drawable.field_full_green);
            ivBoardBackgroundHalf.setImageResource(R.drawable.field_half_green);
            ivBoardBackgroundOuterLinesOnly.setImageResource(R.drawable
                    .field_outer_lines_green);
            ivBoardBackgroundEmpty.setImageResource(R.drawable.field_empty_green);
        } else if (boardColorUsed == 1) {
            ivBoardBackgroundFull.setImageResource(R.drawable.field_full_white);
            ivBoardBackgroundHalf.setImageResource(R.drawable.field_half_white);
            ivBoardBackgroundOuterLinesOnly.setImageResource(R.drawable
                    .field_outer_lines_white);
            ivBoardBackgroundEmpty.setImageResource(R.drawable.field_empty_white);
        }
    }

    /**
     * Reads only style and size from Prefs, so a style tap refreshes the player views without
     * touching color or mode.
     */
    private void restorePlayerSettings() {
        final int boardPlayerStyleUsed = Prefs.get("PARAMETER_PLAYER_STYLE", 0);
        final int playerSizeUsed = Prefs.get("PARAMETER_PLAYER_SIZE", 0);

        ivPlayer0Image.setImageResource(R.drawable.player_color_blue);
        ivPlayer1Image.setImageResource(R.drawable.player_color_blue);
        ivPlayer2Image.setImageResource(R.drawable.player_color_blue);
        ivPlayer3Image.setImageResource(R.drawable.player_color_blue);

        setImagesSelectedState(playerStyleImageViews, false);
        switch (boardPlayerStyleUsed) {
            case 3:
                ivPlayer3Image.setSelected(true);
                ivPlayer3Image.setAlpha(1f);
                break;
            case 2:
                ivPlayer2Image.setSelected(true);
                ivPlayer2Image.setAlpha(1f);
                break;
            case 1:
                ivPlayer1Image.setSelected(true);
                ivPlayer1Image.setAlpha(1f);
                break;
            case 0:
                ivPlayer0Image.setSelected(true);
                ivPlayer0Image.setAlpha(1f);
                break;
        }

        if (playerSizeUsed == 0) {
            radioButtonPlSize0.setChecked(true);
        } else if (playerSizeUsed == 1) {
            radioButtonPlSize1.setChecked(true);
        } else if (playerSizeUsed == 2) {
            radioButtonPlSize2.setChecked(true);
        }
    }

    /**
     * Sets the selected flag on each view and its alpha to 1 when selected or 0.4 otherwise. A
     * null Boolean throws when it is unboxed.
     */
    private void setImagesSelectedState(List<ImageView> imageViews, Boolean selected) {
        for (ImageView iv : imageViews) {
            iv.setSelected(selected);
            if (selected) {
                iv.setAlpha(1f);
            } else {
                iv.setAlpha(0.4f);
            }
        }
    }

    /**
     * Changes only the selected flag and leaves alpha as it is; the later restorePlayerSettings
     * call sets alpha.
     */
    private void setImagesSelectedPlain(List<ImageView> imageViews, Boolean selected) {
        for (ImageView iv : imageViews) {
            iv.setSelected(selected);
        }
    }

    private void setColorsSelected(List<OvalColorSelectionView> imageViews, Boolean selected) {
        for (OvalColorSelectionView iv : imageViews) {
            iv.setSelected(selected);
        }
    }

    SettingsStore settingsStore;

    /**
     * Runs after onCreateView, so the bound fields exist by the time they are restored here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        restoreBoardSettings();
        restorePlayerSettings();

        // Attached after restoring, so checking the stored size during restore neither rewrites
        // Prefs nor posts an event.
        radioGroupPlayerSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                int playerSizeSelected = 0;
                // Any id that matches no button, such as -1 when the group's check is cleared,
                // keeps the fallback size 0.
                if (checkedId == R.id.radioButtonPlSize0) {
                    playerSizeSelected = 0;
                } else if (checkedId == R.id.radioButtonPlSize1) {
                    playerSizeSelected = 1;
                } else if (checkedId == R.id.radioButtonPlSize2) {
                    playerSizeSelected = 2;
                }
                // The size is stored, then broadcast with the same value.
                Prefs.put("PARAMETER_PLAYER_SIZE", playerSizeSelected);
                App.getBus().post(new PlayerSizeChangedEvent(playerSizeSelected));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the activity's inflater and no parent; the container passed in is not
        // used.
        View rootView = getActivity()
                .getLayoutInflater()
                .inflate(R.layout.layout_fragment_board_settings, null);
        // Binding happens here, before onActivityCreated touches the views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound fields; restore or click code run after this would hit null views.
        unbinder.unbind();
    }

    /**
     * Clears all color options, then handles the tapped one: stores its value, selects it, posts
     * BoardColorChangedEvent and recolors the mode previews. For example, tapping gray stores 2,
     * posts the event with 2 and switches the previews to the gray drawables.
     */
    @OnClick({R.id.ivBoardColorOptionWhite, R.id.ivBoardColorOptionGray, R.id.ivBoardColorOptionGreen})
    public void onBoardColorClicked(View view) {
        setColorsSelected(boardColorsImageViews, false);
        switch (view.getId()) {
            case R.id.ivBoardColorOptionWhite:
                Prefs.put("PARAMETER_BOARD_COLOR", 1);
                ivBoardColorWhiteOption.setSelected(true);
                App.getBus().post(new BoardColorChangedEvent(1));
                updateBoardBackground(1);
                break;
            case R.id.ivBoardColorOptionGray:
                Prefs.put("PARAMETER_BOARD_COLOR", 2);
                ivBoardColorGrayOption.setSelected(true);
                App.getBus().post(new BoardColorChangedEvent(2));
                updateBoardBackground(2);
                break;
            case R.id.ivBoardColorOptionGreen:
                Prefs.put("PARAMETER_BOARD_COLOR", 3);
                ivBoardColorGreenOption.setSelected(true);
                updateBoardBackground(3);
                App.getBus().post(new BoardColorChangedEvent(3));
                break;
        }
    }

    @OnClick({R.id.ivBoardBackgroundFull, R.id.ivBoardBackgroundHalf, R.id
            .ivBoardBackgroundOuterLinesOnly, R.id.ivBoardBackgroundEmpty})
    public void onBoardModeSelected(View view) {
        // Dims every mode. The tapped mode is highlighted only by the restoreBoardSettings call
        // below, which reads the value just stored.
        setImagesSelectedState(boardModesImageViews, false);
        switch (view.getId()) {
            case R.id.ivBoardBackgroundFull:
                Prefs.put("PARAMETER_BOARD_MODE", 1);
                App.getBus().post(new BoardModeChangedEvent(1));
                break;
            case R.id.ivBoardBackgroundHalf:
                Prefs.put("PARAMETER_BOARD_MODE", 2);
                App.getBus().post(new BoardModeChangedEvent(2));
                break;
            case R.id.ivBoardBackgroundOuterLinesOnly:
                Prefs.put("PARAMETER_BOARD_MODE", 3);
                App.getBus().post(new BoardModeChangedEvent(3));
                break;
            case R.id.ivBoardBackgroundEmpty:
                Prefs.put("PARAMETER_BOARD_MODE", 4);
                App.getBus().post(new BoardModeChangedEvent(4));
                break;
        }

        // Re-reads all board and player Prefs. After tapping half (mode 2), only
        // ivBoardBackgroundHalf is selected at alpha 1 and the others stay at 0.4.
        restoreBoardSettings();
    }

    @OnClick({R.id.rlPLayerMode0, R.id.rlPLayerMode1, R.id.rlPLayerMode2, R.id.rlPLayerMode3})
    public void onPlayerStyleClicked(View view) {
        // Clears only the selection flags. The tapped style is stored, its event is posted, and
        // restorePlayerSettings then dims all styles and highlights the stored one. For example,
        // tapping rlPLayerMode2 ends with ivPlayer2Image selected.
        setImagesSelectedPlain(playerStyleImageViews, false);
        switch (view.getId()) {
            case R.id.rlPLayerMode0:
                Prefs.put("PARAMETER_PLAYER_STYLE", 0);
                App.getBus().post(new PlayerStyleChangedEvent(0));
                break;
            case R.id.rlPLayerMode1:
                Prefs.put("PARAMETER_PLAYER_STYLE", 1);
                App.getBus().post(new PlayerStyleChangedEvent(1));
                break;
            case R.id.rlPLayerMode2:
                Prefs.put("PARAMETER_PLAYER_STYLE", 2);
                App.getBus().post(new PlayerStyleChangedEvent(2));
                break;
            case R.id.rlPLayerMode3:
                Prefs.put("PARAMETER_PLAYER_STYLE", 3);
                App.getBus().post(new PlayerStyleChangedEvent(3));
                break;
        }

        restorePlayerSettings();
    }

    /**
     * Adds nothing to the base Fragment behavior.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Adds nothing to the base Fragment behavior; views are prepared in onCreateView and
     * onActivityCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
