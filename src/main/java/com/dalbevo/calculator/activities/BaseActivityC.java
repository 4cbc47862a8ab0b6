/*
 * Per-activity controller that links a BaseActivity to the application-wide controller and
 * forwards analytics and access-count calls to its helpers. It keeps no state of its own beyond
 * those two references.
 */
package com.dalbevo.calculator.activities;

import com.dalbevo.calculator.application.BaseApplication;
import com.dalbevo.calculator.application.BaseApplicationC;
import com.dalbevo.calculator.base.ComponentController;

class BaseActivityC extends ComponentController {
    BaseApplicationC applicationC;
    private BaseActivity baseActivity;

    @Override
    public void injectMembers() {

    }

    /**
     * Call this before any other method: until it runs, applicationC is null and every forwarding
     * method would throw. The application controller is fetched before super.attach runs.
     */
    public void attach(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        applicationC = BaseApplication.get(this.baseActivity).C;
        super.attach(this.baseActivity);
    }

    public void feedAnalytics(String data)
    {
        applicationC.getAnalyticsHelper().feedAnalytics(data);
    }
    public void feedAnalyticsEvent(String label,String data)
    {
        applicationC.getAnalyticsHelper().feedAnalyticsEvent(label,data);
    }

    void fetchAccessCount()
    {
        applicationC.getPreferencesHelper().fetchAccessCount();
    }

    void updateAccessCount()
    {
        applicationC.getPreferencesHelper().updateAccessCount();
    }

    public BaseApplicationC getApplicationC() {
        return applicationC;
    }
}
