// Stand-in for com.github.mancj:MaterialSearchBar (not served here): only the listener type the
// app implements.
package com.mancj.materialsearchbar;

public final class MaterialSearchBar {
    private MaterialSearchBar() {
    }

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }
}
