// Stand-in for AMap's BusRouteResult (see RouteSearch); the app asks for driving routes only.
package com.amap.api.services.route;

public class BusRouteResult {
}
