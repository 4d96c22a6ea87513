// Stand-in for the AMap 3D map SDK (a renderer): a marker that glides along a list of points in a given
// total time. It walks the path on a main-looper Handler about once a frame, moves its marker and tells
// the MoveListener the distance (metres) still to go; 0 at the end.
package com.amap.api.maps.utils.overlay;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {

    public interface MoveListener {

        void move(double distance);
    }

    private static final long FRAME_MILLIS = 16;

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    // Length of each segment i -> i+1, in metres.
    private final List<Double> segments = new ArrayList<>();
    private double totalDistance;
    // Metres already walked along the path.
    private double walked;
    // Until setTotalDuration is called, the walk takes 10 s.
    private int totalDurationSeconds = 10;
    private long lastFrame;
    private BitmapDescriptor descriptor;
    private Marker marker;
    private MoveListener moveListener;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            double speed = totalDurationSeconds > 0 ? totalDistance / (totalDurationSeconds * 1000.0) : Double.MAX_VALUE;
            walked = Math.min(totalDistance, walked + speed * (now - lastFrame));
            lastFrame = now;
            // Only the position changes here, while the SDK's SmoothMoveMarker also turns the
            // marker to face the direction of each segment.
            marker.setPosition(pointAt(walked));
            double remaining = totalDistance - walked;
            if (moveListener != null) {
                moveListener.move(remaining);
            }
            if (remaining > 0) {
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    /** Sets a new path; the marker stands at its first point and a later start walks it from there. */
    public void setPoints(List<LatLng> newPoints) {
        stopMove();
        points.clear();
        points.addAll(newPoints);
        segments.clear();
        totalDistance = 0;
        walked = 0;
        float[] result = new float[1];
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
            segments.add((double) result[0]);
            totalDistance += result[0];
        }
        if (points.isEmpty()) {
            return;
        }
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(points.get(0)).icon(descriptor));
        } else {
            marker.setPosition(points.get(0));
        }
    }

    /** Time in seconds to walk the whole path. */
    public void setTotalDuration(int duration) {
        totalDurationSeconds = duration;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /** Starts, or resumes after stopMove, walking from where the marker stands. */
    public void startSmoothMove() {
        if (marker == null) {
            return;
        }
        handler.removeCallbacks(frame);
        lastFrame = SystemClock.uptimeMillis();
        handler.post(frame);
    }

    /** Pauses the walk; the marker stays where it is. */
    public void stopMove() {
        handler.removeCallbacks(frame);
    }

    public Marker getMarker() {
        return marker;
    }

    public LatLng getPosition() {
        return marker == null ? null : marker.getPosition();
    }

    /** The point the given distance along the path. */
    private LatLng pointAt(double distance) {
        double left = distance;
        for (int i = 0; i < segments.size(); i++) {
            double length = segments.get(i);
            if (left <= length) {
                double f = length == 0 ? 1 : left / length;
                LatLng a = points.get(i);
                LatLng b = points.get(i + 1);
                return new LatLng(a.latitude + (b.latitude - a.latitude) * f,
                        a.longitude + (b.longitude - a.longitude) * f);
            }
            left -= length;
        }
        return points.get(points.size() - 1);
    }
}
