// Stand-in for Material's FabTransformationBehavior: only used as a parameter type.
package com.google.android.material.transformation;

/**
 * Material's FabTransformationBehavior is a CoordinatorLayout behavior, but this one extends
 * nothing.
 */
public class FabTransformationBehavior {
}
