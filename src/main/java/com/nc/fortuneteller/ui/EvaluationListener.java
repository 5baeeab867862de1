package com.nc.fortuneteller.ui;

import com.core.bean.MasterEvaluationListBean;

/**
 * Callbacks for paged evaluation loading, driven by EvaluationSubscriber through the presenter.
 */
public interface EvaluationListener {
    void onEvaluationsLoaded(MasterEvaluationListBean evaluations);
    void onEvaluationsError();
    void onEvaluationsComplete();
}
