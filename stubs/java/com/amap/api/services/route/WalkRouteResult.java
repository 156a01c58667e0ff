// Stand-in for AMap's WalkRouteResult (see RouteSearch); the app asks for driving routes only.
package com.amap.api.services.route;

public class WalkRouteResult {
}
