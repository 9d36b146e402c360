/*
 * Parses one shape object. It scans fields until the "ty" type tag, then hands the same reader,
 * positioned just after that tag, to the parser for that type. Afterwards it skips whatever fields
 * remain and closes the object. Only the "el" parser receives the draw order read along the way.
 */
package unnamed;

public class ShapeParser {
  public static JsonReader.JsonNameKeys shapeTypeKey = JsonReader.JsonNameKeys.of("ty", "d");

  public static ShapeContent parseShape(JsonReader reader, LottieComposition composition)
      throws ParseException2 {
    ShapeContent content = null;
    // Stays 2 when "d" is missing or appears after "ty", since scanning stops at the type tag.
    int drawOrder = 2;
    String shapeType = null;

    reader.beginObject();

    // Reading stops at the type; the draw order only counts when it comes before it.
    typeLoop:
    while (reader.hasNext()) {
      switch (reader.selectName(shapeTypeKey)) {
        case 0:
          shapeType = reader.nextString();
          break typeLoop;
        case 1:
          drawOrder = reader.nextInt();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // With no type tag the method returns null at once, before the endObject call below.
    if (shapeType == null)
      return null;

    switch (shapeType) {
      case "gr":
        content = ShapeGroupParser.parse(reader, composition);
        break;
      case "st":
        content = StrokeParser.parse(reader, composition);
        break;
      case "gs":
        content = GradientStrokeParser.parse(reader, composition);
        break;
      case "fl":
        content = ShapeFillParser.parse(reader, composition);
        break;
      case "gf":
        content = GradientFillParser.parse(reader, composition);
        break;
      case "tr":
        content = TransformParser.parse(reader, composition);
        break;
      case "sh":
        content = ShapeItemParser.parseShapeItem(reader, composition);
        break;
      case "el":
        content = CircleParser.parse(reader, composition, drawOrder);
        break;
      case "rc":
        content = RectangleParser.parse(reader, composition);
        break;
      case "tm":
        content = TrimPathParser.parse(reader, composition);
        break;
      case "sr":
        content = PolystarParser.parse(reader, composition);
        break;
      case "mm":
        content = MergePathsParser.parse(reader);
        composition.addWarning("Animation contains merge paths. Merge paths are only " +
            "supported on KitKat+ and must be manually enabled by calling " +
            "enableMergePathsForKitKatAndAbove()." );
        break;
      case "rp":
        content = RepeaterParser.parse(reader, composition);
        break;
      // An unknown type only logs a warning and leaves content null. The remaining fields are
      // still skipped and the object closed.
      default:
        ParserLogger.warn("Unknown shape type " + shapeType);
    }

    // Drains any fields the type parser left unread, so endObject meets the end of this object.
    while (reader.hasNext()) {
      reader.skipValue();
    }

    reader.endObject();

    return content;
  }
}
