/*
 * Shows a screen of help text that the user can scroll. When the host activity is created, the
 * fragment gets a HelpViewModel from its own ViewModelStore, so the model's lifetime follows this
 * fragment. onCreateView inflates the help layout and checks that the text view exists. It then
 * fills the view with the help string and makes it scroll.
 */
package com.telmerex.www.lottonumbers.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import unnamed.ViewFinder;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import unnamed.ErrorLogger;
import unnamed.HelpViewModel;

public class Help extends Fragment {

    public FrameLayout rootLayout;
    public TextView helpText;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = new ViewModelProvider(store, factory);
        Class<HelpViewModel> modelClass = HelpViewModel.class;
        // The canonical name completes the same default key that ViewModelProvider.get(Class)
        // builds. It is null for local and anonymous classes, so setup stops after the report.
        String className = modelClass.getCanonicalName();
        if (className == null) {
            ErrorLogger.reportInvalidArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Obtain the view model so it is bound to this fragment
        HelpViewModel viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager; the inflated root is returned
        // instead.
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // If the layout lacks the text view, null is returned and the fragment shows no view.
        if (ViewFinder.findChildViewById(view, R.id.txthelp) == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txthelp)));
            return null;
        }
        // Help messege
        rootLayout = (FrameLayout) view;
        helpText = rootLayout.findViewById(R.id.txthelp);
        helpText.setText(getResources().getString(R.string.lbhelp));
        // ScrollingMovementMethod lets the TextView scroll long text by itself, with no ScrollView
        // around it.
        helpText.setMovementMethod(new ScrollingMovementMethod());
        return rootLayout;
    }
}
