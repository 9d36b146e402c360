// Stand-in for SVGAPlayer's parsed animation: this renderer decodes no frames, so the entity holds none.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
