package unnamed;

/** Avatars are cut round: another name for {@link CircleTransform}. */
public class AvatarTransformation extends CircleTransform {
}
