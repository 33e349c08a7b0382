// Stand-in for Pollfish's SurveyInfo: the app reads nothing from it.
package com.pollfish.classes;

public class SurveyInfo {
}
