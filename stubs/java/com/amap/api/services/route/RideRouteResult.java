// Stand-in for AMap's RideRouteResult (see RouteSearch); the app asks for driving routes only.
package com.amap.api.services.route;

public class RideRouteResult {
}
