/*
 * Tests whether a longitude/latitude pair falls inside a fixed closed polygon. The constructor
 * builds an edge list from the paired vertex arrays, with every coordinate multiplied by 100000.
 * isInside scales the query point the same way and sums signed crossings over those edges.
 * getInstance lazily creates one shared object.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public class RegionBoundary {
    /**
     * Stays null until the first getInstance call creates the instance; later calls reuse it.
     */
    public static RegionBoundary instance = null;

    /**
     * Paired by index with latitudes; both arrays hold 96 values, and the last vertex repeats the
     * first, which closes the ring without a wrap-around edge.
     */
    public static final double[] longitudes = {
            110.389648, 105.070224, 96.898845,  95.617053,
            93.822557, 91.387165, 91.387165, 89.079901,
            87.221341, 86.259997, 85.170461, 85.234525,
            82.863261, 81.901917, 79.594685, 80.395798,
            79.931142, 77.800174, 75.252622, 73.490158,
            73.185732, 73.874699, 74.403435, 74.099003,
            75.460905, 76.77474,  78.280852, 78.15266 ,
            78.37698 , 78.8897  , 79.690818, 81.196914,
            81.805762, 83.888674, 85.939538, 87.862215,
            89.031847, 90.057287, 91.098741, 92.156213,
            93.742421, 95.825333, 97.956327, 97.123143,
            98.212679, 99.206055,101.657471,102.52267,
            102.23427 ,105.022158,106.095662,107.858116,
            111.639396,109.588503,112.280343,117.792023,
            118.945559,114.203031,118.689303,123.143466,
            122.726858,120.932369,123.415857,122.374385,
            122.134054,121.586108,121.17271 ,120.676006,
            120.243409,122.790961,122.871076,121.300884,
            122.134052,123.736285,126.412019,128.559027,
            129.712627,131.218707,131.987795,133.622084,
            135.60888 ,131.378992,130.866224,128.623088,
            126.091572,124.393204,122.214164,119.65058 ,
            119.778772,118.561044,116.510192,114.811824,
            119.073776,116.446096,111.735536,110.389648
    };
    public static final double[] latitudes = {
            43.216755,42.378597,43.172612,44.421188,
            45.097508,45.565732,47.334548,48.687188,
            49.62362, 48.947316,48.479092,47.334548,
            47.438596,46.03394, 45.201556,43.344095,
            42.328663,41.395882,40.829126,39.955382,
            39.258748,38.361382,38.054394,37.168842,
            36.389553,35.362313,34.311457,32.587581,
            31.572149,30.781055,30.438642,29.77743 ,
            30.09623 ,28.714766,27.71114 ,27.581258,
            27.014504,27.781984,27.510415,26.506787,
            26.707513,27.959095,27.29788 ,23.649404,
            23.62579 ,21.677574,20.780213,21.323353,
            22.185291,22.315173,22.515897,16.802289,
            13.198973,0.693351, 1.541191, 10.504055,
            15.591095,17.892375,19.951383,22.187501,
            25.375613,25.617568,30.627458,31.082902,
            31.894166,32.503117,32.805056,34.256784,
            35.155304,36.90119 ,37.83411 ,37.940728,
            38.64708 ,38.966937,40.979374,41.253698,
            42.069802,42.48888 ,44.65045 ,44.691252,
            48.620679,48.091311,49.194151,50.032311,
            53.274665,53.627577,53.892257,52.987929,
            52.017425,50.230825,50.186707,47.495779,
            47.341379,46.503219,45.245983,43.216755
    };

    public LinkedList<Edge> edges = null;

    public RegionBoundary() {
        // 96 vertices give 95 edges, with edge i joining vertex i to vertex i+1; latitudes must be
        // at least as long as longitudes, or the loop throws.
        int numEdges = longitudes.length - 1;
        edges = new LinkedList<Edge>();
        for (int i = 0; i < numEdges; i++) {
            this.edges.add(
                    new Edge(
                            new Point2(longitudes[i] * 100000, latitudes[i] * 100000),
                            new Point2(longitudes[i + 1] * 100000, latitudes[i + 1] * 100000)
                    )
            );
        }
    }

    public static RegionBoundary getInstance() {
        if (instance == null)
            instance = new RegionBoundary();
        return instance;
    }

    public int sign(double x) {
        // Essential to use eps to avoid round error
        final double precision = 1e-8;
        // For example, 5e-9 maps to 0, 2e-8 maps to 1 and -2e-8 maps to -1.
        return (x < -precision) ? -1 : (x > precision ? 1 : 0);
    }

    // Winding-number test; points on the boundary count as inside.
    public boolean isInside(double lo, double la) {
        boolean isInside = true;

        try {
           final Point2 p = new Point2(lo * 100000, la * 100000);

            int cntInt = 0;

            for (Iterator<Edge> i = this.edges.iterator(); i.hasNext();) {
                final Edge e = i.next();

                // A point on any edge returns inside at once, before the crossing count is
                // finished.
                if (e.onSegment(p)) return true;

                // Positive cross means p is left of the directed edge. An edge rising past p
                // (start at or below it, end strictly above) with p on its left adds 1, and a
                // falling edge with p on its right subtracts 1. The half-open height test counts a
                // vertex level with p only once.
                int cross = sign(e.cross(p));
                int dy1 = sign(e.start.y - p.y);
                int dy2 = sign(e.end.y - p.y);

                if ((cross > 0) && (dy1 <= 0) && (dy2 > 0))
                    cntInt++;
                if ((cross < 0) && (dy2 <= 0) && (dy1 > 0))
                    cntInt--;
            }

            // A polygon traversed in either direction leaves the count at +1 or -1 for an inside
            // point, so only zero means outside.
            if (cntInt == 0) {
                isInside = false;
            }
        } catch (Exception e) { }

        return (isInside);
    }

    public class Edge {
        public Point2 start, end;

        public Edge(Point2 s, Point2 e) {
            this.start = s;
            this.end = e;
        }

        /**
         * Returns the z-component of (end - start) × (p - start); for an edge from (0,0) to (10,0)
         * and a point (5,3), that is 10*3 - 0*5 = 30, so the point lies to the left.
         */
        public double cross(Point2 p2) {
            Point2 edge = new Point2(this.end.x - this.start.x, this.end.y - this.start.y);
            Point2 point = new Point2(p2.x - this.start.x, p2.y - this.start.y);
            return edge.x * point.y - edge.y * point.x;
        }

        public boolean onSegment(Point2 point) {
            if (sign(this.cross(point)) == 0) {
                // Collinearity alone would also accept points on the edge's extension, so the
                // point must also fall within the edge's bounding box, widened by 1e-8 on each
                // side.
                if (((point.x < Math.max(this.start.x, this.end.x) + 1e-8)) && (point.x > Math.min(this.start.x, this.end.x) - 1e-8)) {
                    if ((point.y < Math.max(this.start.y, this.end.y) + 1e-8) && (point.y > Math.min(this.start.y, this.end.y) - 1e-8)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public class Point2 {
        public double x, y;

        public Point2(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }
}
