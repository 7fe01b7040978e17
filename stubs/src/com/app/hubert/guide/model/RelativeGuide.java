// Stand-in for the unserved NewbieGuide library: a layout placed beside a highlight. The app
// passes none (null), so this stand-in gives only the type.
package com.app.hubert.guide.model;

public class RelativeGuide {
}
