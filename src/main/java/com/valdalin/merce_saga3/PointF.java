/*
 * A plain mutable pair of float x and y coordinates.
 */
package com.valdalin.merce_saga3;

class PointF{
    float	x;
    float	y;
};
