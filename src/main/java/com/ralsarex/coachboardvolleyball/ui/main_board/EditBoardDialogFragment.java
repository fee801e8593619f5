/*
 * Dialog fragment with no members of its own beyond DialogFragment's.
 */
package com.ralsarex.coachboardvolleyball.ui.main_board;

import androidx.fragment.app.DialogFragment;

public class EditBoardDialogFragment extends DialogFragment {
}
