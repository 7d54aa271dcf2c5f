// Stand-in for Umeng one-click login's delegate of a custom auth-page layout: told the view once
// the layout is inflated.
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);
}
