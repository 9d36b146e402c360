package unnamed;

import java.util.List;

/** Gets what was drawn since the last step, each recording step. */
public interface RecordStepListener {
    void onStep(List<PaintRecord> records);
}
