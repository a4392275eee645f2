/*
 * Reads one gradient fill object from Lottie JSON and builds a GradientFill from it. Each key is
 * matched against a fixed name table and handled by the switch case for its index. The nested "g"
 * object holds a point count and the color data. The color parser receives whatever count has been
 * read so far, so the order of "p" and "k" in the input matters. A missing opacity becomes a
 * constant 100 keyframe, while other missing fields stay null.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

class GradientFillParser {
  /**
   * Each key's position in this table is its case number in the switch below, from "nm" at 0 to
   * "hd" at 7.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "g", "o", "t", "s", "e", "r", "hd");
  private static final JsonReader.Options VALUE_NAMES = JsonReader.Options.of("p", "k");

  static GradientFill parse(JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    int numPoints = -1;
    AnimatableGradientColorValue color = null;
    AnimatableIntegerValue opacity = null;
    GradientType gradientType = null;
    AnimatablePointValue startPoint = null;
    AnimatablePointValue endPoint = null;
    Path.FillType fillType = Path.FillType.WINDING;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(VALUE_NAMES)) {
              case 0:
                // If "k" comes before "p", numPoints is still -1 when the color parser is called.
                numPoints = reader.nextInt();
                break;
              case 1:
                color = ContentParsers.parseGradientColor(reader, composition, numPoints);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 2:
          opacity = ContentParsers.parseAnimatableInteger(reader, composition);
          break;
        case 3:
          // A type code of 1 gives LINEAR; any other number, such as 0 or 2, gives RADIAL.
          gradientType = reader.nextInt() == 1
              ? GradientType.LINEAR : GradientType.RADIAL;
          break;
        case 4:
          startPoint = ContentParsers.parseAnimatablePoint(reader, composition);
          break;
        case 5:
          endPoint = ContentParsers.parseAnimatablePoint(reader, composition);
          break;
        case 6:
          // A code of 1 keeps WINDING and any other value selects EVEN_ODD. An absent key leaves
          // the WINDING default.
          fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
          break;
        case 7:
          hidden = reader.nextBoolean();
          break;
        default:
          // For an unknown key both the name and its value are skipped, so the reader stays
          // aligned on the next key.
          reader.skipName();
          reader.skipValue();

      }
    }

    if (opacity == null) {
      // Missing opacity defaults to 100.
      opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<Integer>(
              100)));
    }

    return new GradientFill(name, gradientType, fillType, color, opacity, startPoint, endPoint,
        null, null, hidden);
  }
}
