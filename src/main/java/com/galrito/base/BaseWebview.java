/*
 * Builds an AgentWeb web view that fills the subclass's parent group, right after
 * super.beforeProcessLogic, so subclasses load pages through mAgentWeb.
 */
package com.galrito.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.AgentWeb;

/**
 * A screen with a web view placed in getAgentWebParent(); mAgentWeb is ready when processLogic
 * runs.
 */
public abstract class BaseWebview extends BaseActivity {
    protected AgentWeb mAgentWeb;

    @NonNull
    protected abstract ViewGroup getAgentWebParent();

    @Override
    public void beforeProcessLogic(@Nullable Bundle savedInstanceState) {
        super.beforeProcessLogic(savedInstanceState);
        // getAgentWebParent is called here, so it must return a non-null group by this point; no
        // URL is passed, and pages are loaded later through mAgentWeb.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(getAgentWebParent(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .go(null);
    }
}
