package com.telmerex.www.lottonumbers.ui;

import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import unnamed.ErrorLogger;
import unnamed.HelpViewModel;
import unnamed.eu0;
import unnamed.is;
import unnamed.qb;
import unnamed.ql;
import unnamed.r50;
import unnamed.rg0;
import unnamed.sg0;
import unnamed.tg;
import unnamed.vx;

/**
 * Shows the fixed help text from the lbhelp string in a scrollable text view.
 */
public class Help extends ql {

    public FrameLayout rootLayout;
    public TextView helpText;

    @Override
    public final void u() {
        D = true;
        sg0 store = f();
        rg0 factory = c();
        vx extras = d();
        tg provider = new tg(store, factory, extras);
        qb modelClass = r50.a(HelpViewModel.class);
        String className = eu0.o(modelClass);
        // With no class name there is no key for the view model lookup, so the error is reported
        // and no view model is obtained.
        if (className == null) {
            ErrorLogger.reportViewModelError("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Obtain the view model so it is bound to this fragment
        HelpViewModel viewModel = (HelpViewModel) provider.l(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
    }

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // If txthelp is missing, the error is reported and null is returned instead of a view.
        if (is.j(view, R.id.txthelp) == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txthelp)));
            return null;
        }
        // Help messege
        rootLayout = (FrameLayout) view;
        helpText = rootLayout.findViewById(R.id.txthelp);
        helpText.setText(o().getString(R.string.lbhelp));
        // The text view scrolls by itself, so long help text stays readable.
        helpText.setMovementMethod(new ScrollingMovementMethod());
        return rootLayout;
    }
}
