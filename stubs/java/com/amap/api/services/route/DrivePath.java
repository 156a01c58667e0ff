// Stand-in for AMap's driving path (see RouteSearch): its steps.
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps;

    DrivePath(DriveStep step) {
        steps = Collections.singletonList(step);
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
