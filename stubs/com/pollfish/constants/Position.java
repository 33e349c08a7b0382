// Stand-in for Pollfish's Position.
package com.pollfish.constants;

public enum Position {
    MIDDLE_RIGHT
}
