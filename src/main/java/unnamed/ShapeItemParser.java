/*
 * Builds a ShapeItem from the name, index, transform and hidden-flag fields of the current JSON
 * object, skipping any other field.
 */
package unnamed;

public class ShapeItemParser {
  public static JsonReader.JsonNameKeys shapeItemKeys = JsonReader.JsonNameKeys.of("nm", "ind", "ks", "hd");

  public static ShapeItem parseShapeItem(JsonReader reader, LottieComposition composition)
      throws ParseException2 {
    String name = null;
    int index = 0;
    ShapeTransform transform = null;
    boolean isHidden = false;

    // Expects the reader to be already inside the object and leaves the closing to the caller.
    // Absent fields default to a null name, index 0, a null transform and not hidden.
    while (reader.hasNext()) {
      switch (reader.selectName(shapeItemKeys)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          index = reader.nextInt();
          break;
        case 2:
          transform = ValueParser.parseShapeTransform(reader, composition);
          break;
        case 3:
          isHidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }

    return new ShapeItem(name, index, transform, isHidden);
  }
}
