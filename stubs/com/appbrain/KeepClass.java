// Part of the stand-in for the ad SDK: the marker of the classes its code keeps.
package com.appbrain;

public interface KeepClass {
}
