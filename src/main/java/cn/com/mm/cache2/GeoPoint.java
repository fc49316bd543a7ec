package cn.com.mm.cache2;

public final class GeoPoint {

	static double EARTH_EQUATOR_RADIUS = 6378137;
	static double EARTH_POLAR_RADIUS = 6356725;

	double lonDegrees;
	double lonMinutes;
	double lonSeconds;
	double latDegrees;
	double latMinutes;
	double latSeconds;

	double longitude; // longitude of point in degrees
	double latitude; // latitude of point in degrees

	double lonRadians;
	double latRadians;

	double meridianRadius; // radius of the meridian passing through the point
	double parallelRadius; // radius of the parallel passing through the point

	public GeoPoint(double longitude, double latitude) {
		// The int cast truncates toward zero, splitting degrees, minutes and seconds.
		lonDegrees = (int) longitude;
		lonMinutes = (int) ((longitude - lonDegrees) * 60);
		lonSeconds = (((longitude - lonDegrees) - lonMinutes / 60) * 3600);
		latDegrees = (int) latitude;
		latMinutes = (int) ((latitude - latDegrees) * 60);
		latSeconds = (((latitude - latDegrees) - latMinutes / 60) * 3600);

		this.longitude = longitude;
		this.latitude = latitude;
		lonRadians = Math.PI * longitude / 180;
		latRadians = Math.PI * latitude / 180;

		// the radius of curves for the meridian and parallel passing through
		// the point
		meridianRadius = EARTH_POLAR_RADIUS
				+ (EARTH_EQUATOR_RADIUS - EARTH_POLAR_RADIUS)
				* (90 - this.latitude) / 90;
		parallelRadius = meridianRadius * Math.cos(latRadians);
	}

	/**
	 * Returns a compass bearing in degrees clockwise from north.
	 */
	public static double bearingBetween(GeoPoint srcPos, GeoPoint dstPos) {

		double delta_longitutde_radians = dstPos.lonRadians
				- srcPos.lonRadians;
		double delta_latitude_radians = dstPos.latRadians - srcPos.latRadians;

		// angle from the ratio of the flat distances, converted to degrees
		double ret = 180
				* Math.atan(Math.abs(delta_longitutde_radians
						* srcPos.parallelRadius / delta_latitude_radians
						/ srcPos.meridianRadius)) / Math.PI;

		// adjust the bearing to suit the angle the points make and return the
		// value

		double dlo = dstPos.longitude - srcPos.longitude;
		double dla = dstPos.latitude - srcPos.latitude;

		// Quadrants: southeast 180 - ret, southwest 180 + ret, northwest 360 - ret, northeast
		// unchanged. A point due east gives ret 90, which becomes 180 - 90 = 90.
		if ((dlo) > 0 && (dla) <= 0) {
			ret = (90 - ret) + 90;
		} else if ((dlo) <= 0 && (dla) < 0) {
			ret = ret + 180;
		} else if ((dlo) < 0 && (dla) >= 0) {
			ret = (90 - ret) + 270;
		}
		return ret;
	}
}
