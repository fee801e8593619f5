package com.ralsarex.coachboardvolleyball.ui.main_board;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsarex.coachboardvolleyball.R;

public class EditBoardDialogFragment_ViewBinding implements Unbinder {

    /**
     * Looks up etPlayName in source as an EditText; findRequiredViewAsType fails if the view is
     * missing or of another type.
     */
    public EditBoardDialogFragment_ViewBinding(final EditBoardDialogFragment target, View source) {
        EditText etPlayName = Utils.findRequiredViewAsType(source, R.id.etPlayName, "field 'etPlayName'",
                EditText.class);
        // The fragment has no field to receive the view, so binding is aborted here.
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
