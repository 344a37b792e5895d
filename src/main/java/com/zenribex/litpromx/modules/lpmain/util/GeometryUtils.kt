/*
 * Computes a segment perpendicular to the segment from startPoint to endPoint, starting near its
 * midpoint. It works from slopes rather than by rotating a vector. calculatePerpendicularLine
 * relies on calculateSlope, which keeps vertical and horizontal input from giving infinite slopes,
 * and it returns the new segment together with the input segment's length.
 */
package com.zenribex.litpromx.modules.lpmain.util

import com.zenribex.litpromx.modules.lpmain.models.PointPair
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import kotlin.math.sqrt

object GeometryUtils {

    /**
     * Example: start (0,0), end (2,2), offset 1, length 2, toLeft true gives center (1,1), slope
     * 1, inverse slope -1, unit vector (0.707, -0.707), start (1.71, 0.29) and end (3.12, -1.12),
     * returned with length 2.83. An offset of zero makes the divisor zero and the coordinates NaN.
     */
    fun calculatePerpendicularLine(
        startPoint: XYCoord,
        endPoint: XYCoord,
        offset: Float,
        length: Float,
        toLeft: Boolean
    ): PointPair {

        //calculate the center point of the line
        val xCenter = (endPoint.x + startPoint.x).div(2.0f)
        val yCenter = (endPoint.y + startPoint.y).div(2.0f)

        val centerPoint = XYCoord(xCenter, yCenter)

        val distanceCtoS: Float
        val ax = startPoint.x - endPoint.x
        val ay = startPoint.y - endPoint.y

        distanceCtoS = sqrt(ax*ax + ay*ay)

        //calculate slope of AB
        val slope = calculateSlope(startPoint, endPoint)

        //calculate the slope of the perpendicular line
        val inverseSlope = (-1/slope)

        val direction: Float
        //determine if left or right of line is forward
        direction = if (endPoint.x <= startPoint.x) {
            -1.0f
        } else {
            1.0f
        }

        //calculate a point on the perpendicular line a distance of offset
        val pointOffsetFromCenter = XYCoord(centerPoint.x + offset, centerPoint.y + (offset * inverseSlope))

        val distanceCtoP: Float

        val bx = pointOffsetFromCenter.x - centerPoint.x
        val by = pointOffsetFromCenter.y - centerPoint.y

        distanceCtoP = sqrt(bx*bx + by*by)

        // Combines the segment's x direction with the sign of the perpendicular slope, so the
        // chosen side follows the way the segment runs; toLeft then flips it.
        val correctDirection = direction * when {inverseSlope >= 0 -> -1 * distanceCtoP
            else -> distanceCtoP
        }

        val finalDirection = when (toLeft) {
            true -> correctDirection
            else -> -1.0f * correctDirection
        }

        //unit vector
        val Ux = (pointOffsetFromCenter.x - centerPoint.x)/finalDirection
        val Uy = (pointOffsetFromCenter.y - centerPoint.y)/finalDirection

        //calculate line point buffered by offset
        val lineStartOffsetFromCenter = XYCoord(centerPoint.x + Ux*(offset), centerPoint.y + Uy*(offset))

        //calculate end point in line within a range from buffer
        val lineToProject = length + offset
        val xEnd = centerPoint.x + Ux*(lineToProject)
        val yEnd = centerPoint.y + Uy*(lineToProject)

        val lineEndOffsetFromCenter = XYCoord(xEnd,yEnd)

        // The third value is the length of the input segment, not of the perpendicular line.
        return PointPair(lineStartOffsetFromCenter, lineEndOffsetFromCenter,distanceCtoS)

    }

    fun calculateSlope(startPoint: XYCoord, endPoint: XYCoord): Float {
        val dy =  startPoint.y - endPoint.y
        val dx =  startPoint.x - endPoint.x

        // check if vertical line
        val slope : Float
        slope = when {
            // A vertical segment gets 99, so the perpendicular slope -1/99 is close to horizontal.
            dx==0.0f -> {
                99f
            }
            else -> {
                // check if horizontal line use 0.0001
                val andslope: Float = (dy/dx)
                when {
                    // A horizontal segment gets 0.0001, so -1/slope is -10000, which is nearly
                    // vertical but still finite.
                    andslope == 0.0f -> {
                        0.0001f
                    }
                    else -> andslope
                }
            }
        }
        return slope
    }



}
