/*
 * Callers start it with startContainerActivity, which puts the fragment's class name and argument
 * bundle into the intent extras. beforeProcessLogic reads them back, builds the fragment through
 * the fragment factory and adds it to R.id.container_fragment. processLogic is empty because the
 * hosted fragment does the work.
 */
package com.galrito.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Shows one fragment, named by its class, with the given arguments.
 */
public class ContainerActivity extends BaseActivity {
    private static final String FRAGMENT = "fragment";
    private static final String BUNDLE = "bundle";

    public static void startContainerActivity(Context context, String canonicalName, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(FRAGMENT, canonicalName);
        intent.putExtra(BUNDLE, bundle);
        context.startActivity(intent);
    }

    public static void startContainerActivity(Context context, String canonicalName) {
        startContainerActivity(context, canonicalName, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    /**
     * Status overlays start at the very top, with no space kept for a bar.
     */
    @Override
    protected int getStatusViewMarginTop() {
        return 0;
    }

    @Override
    public void beforeProcessLogic(Bundle savedInstanceState) {
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) {
            return;
        }
        String name = getIntent().getStringExtra(FRAGMENT);
        // The name must be a class the class loader finds and that has a no-argument constructor,
        // or instantiate throws.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
        // Null when the two-argument starter was used, which leaves the fragment without
        // arguments.
        fragment.setArguments(getIntent().getBundleExtra(BUNDLE));
        // Tagging the fragment with its class name lets callers find it again with
        // findFragmentByTag(name).
        getSupportFragmentManager().beginTransaction().add(R.id.container_fragment, fragment, name).commit();
    }

    @Override
    protected void processLogic() {
    }
}
