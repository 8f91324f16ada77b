function E = velneVan(x)
% Emotional neural network (amygdala and orbitofrontal model of brain emotional learning).
% Each row of x is one sample: the stimuli, then the reward in the last column. Text is read with
% str2num. E holds the output for each row, computed before that row's learning step.
if ischar(x)
  x = str2num(x);
end
s = x(:, 1:end-1);
r = x(:, end);
v = zeros(1, size(s, 2) + 1);
w = zeros(1, size(s, 2));
E = zeros(size(x, 1), 1);
for k = 1:size(x, 1)
  a = [s(k, :), max(s(k, :))];
  A = a * v';
  O = s(k, :) * w';
  E(k) = A - O;
  v = v + 0.2 * a * max(0, r(k) - A);
  w = w + 0.2 * s(k, :) * (E(k) - r(k));
end
